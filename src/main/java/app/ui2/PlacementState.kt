package app.ui2

/** A placed bid, as the bid dialog's state ([PlacedStateResult]); shown in the same flow as its errors. */
abstract class PlacementState : StateBaseA()
