/*
 * Scheme state variant that carries only a label, for the submitting phase.
 */
package app.ui2

data class Submitting(val label: String) : SchemeStateBase()
