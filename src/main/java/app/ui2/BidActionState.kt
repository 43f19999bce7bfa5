package app.ui2

/** A bid cancel on its way ([ConfirmingState3]), as the cancel's state in the view model's watchFlow. */
abstract class BidActionState
