package app.ui2

/** The base of the status singletons (ReadyState). */
abstract class BaseStatus
