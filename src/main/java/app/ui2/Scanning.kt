/*
 * Marker for a scan state holding a window label and a list; equality and hashing use both fields,
 * and the list is compared element by element.
 */
package app.ui2

internal class Scanning(
	val windowLabel: String,
	val trios: List<Any>
) : AbstractMarker() {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is Scanning) {
			return false
		}
		val that = other
		if (windowLabel != that.windowLabel) {
			return false
		}
		if (trios != that.trios) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = windowLabel.hashCode()
		// The result is 31 * label hash + list hash, which wraps on Int overflow.
		val shifted = 31 * result
		return shifted + trios.hashCode()
	}

	override fun toString(): String {
		return java.lang.StringBuilder().append("Scanning(windowLabel=").append(windowLabel).append(", trios=").append(trios).append(")").toString()
	}
}
