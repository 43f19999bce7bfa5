package app.ui2

/** The base of a modal's progress states (SubmittingState5). */
abstract class ModalMode
