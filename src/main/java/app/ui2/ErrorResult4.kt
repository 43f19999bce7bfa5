/*
 * Error state carrying a label and a message; toString prints both.
 */
package app.ui2

data class ErrorResult4(val label: String, val message: String) :
    SchemeStateBase() {
    override fun toString(): String {
        return "Error(label=" + label + ", message=" + message + ")"
    }
}
