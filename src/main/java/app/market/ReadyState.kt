package app.market

/**
 * There is no equals override. Compare against the shared INSTANCE by identity.
 */
object ReadyState : MarginState()
