/*
 * Unauthenticated state that carries a label and a signature string.
 */
package app.ui2

data class Confirming(val label: String, val signature: String) : UnauthenticatedState()
