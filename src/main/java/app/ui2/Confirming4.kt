/*
 * Event value holding a label and a signature; equality, hashing and the text form all use both
 * strings, so equal strings give equal events.
 */
package app.ui2

import app.wallet.Helpers

internal class Confirming4(
	val label: String,
	val signature: String
) : AbstractEvent() {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is Confirming4) {
			return false
		}
		val that = other
		if (label != that.label) {
			return false
		}
		if (signature != that.signature) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = label.hashCode()
		// Hash is 31 * label hash + signature hash, wrapping silently on Int overflow.
		val shifted = 31 * result
		return shifted + signature.hashCode()
	}

	override fun toString(): String {
		return Helpers.appendPair(StringBuilder().append("Confirming(label=").append(label).append(", signature="), signature, ")").toString()
	}
}
