/*
 * Submitted state holding a label and a signature; toString prints both fields.
 */
package app.ui2

data class SubmittedResult2(val label: String, val signature: String) :
    StateBaseA() {
    override fun toString(): String {
        return "Submitted(label=" + label + ", signature=" + signature + ")"
    }
}
