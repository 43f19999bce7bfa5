package app.ui2

/** The base of a submit's outcome states (Submitted2). */
abstract class CorrectResult
