package app.ui2

/** A bid refused for a margin shortfall ([MarginShortfall]), as the bid dialog's state. */
abstract class MarginCheckResult : StateBaseA()
