/*
 * ErrorBase variant carrying a label, a message and an insufficient-ammo flag; toString labels it
 * Error.
 */
package app.ui2

internal data class ErrorResult5(
    val label: String,
    val message: String,
    val insufficientAmmo: Boolean,
) : ErrorBase() {
    override fun toString(): String =
        "Error(label=" + label + ", message=" + message + ", insufficientAmmo=" + insufficientAmmo + ")"
}
