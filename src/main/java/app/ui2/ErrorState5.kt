/*
 * An error state with an optional label, a message and an insufficient-ammo flag, printed as
 * Error(...).
 */
package app.ui2

data class ErrorState5(val label:String?, val message:String, val insufficientAmmo:Boolean):
	StateBaseA() {
	override fun toString(): String =
		"Error(label=" + label + ", message=" + message + ", insufficientAmmo=" + insufficientAmmo + ")"
}
