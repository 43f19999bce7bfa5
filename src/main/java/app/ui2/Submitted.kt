/*
 * SchemeStateBase variant holding a label and signature, compared by value.
 */
package app.ui2

data class Submitted(val label: String, val signature: String) : SchemeStateBase()
