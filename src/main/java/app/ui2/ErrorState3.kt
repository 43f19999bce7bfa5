/*
 * Pairs a label with an error message; toString prints it as "Error".
 */
package app.ui2

data class ErrorState3(
    val label: String,
    val message: String
)  : AbstractSpec() {
    override fun toString(): String = "Error(label=$label, message=$message)"
}
