package app.ui2

/** A bid cancel that confirmed ([Cancelled]), as the cancel's state in the view model's watchFlow. */
abstract class CancelState
