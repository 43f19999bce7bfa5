/*
 * Submitting state with a label and an optional preliminary bid in lamports; equality, hash and
 * text form all use both fields, and a null bid hashes as 0.
 */
package app.ui2

class SubmittingState4(val label: String, private val prelimBidLamports: Long?) : AbstractSpec() {
    fun getPrelimBidLamports() = prelimBidLamports

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmittingState4) return false
        if (label != other.label) return false
        if (prelimBidLamports != other.prelimBidLamports) return false
        return true
    }

    override fun hashCode(): Int = 31 * label.hashCode() + (prelimBidLamports?.hashCode() ?: 0)

    override fun toString(): String = "Submitting(label=" + label + ", prelimBidLamports=" + prelimBidLamports + ")"
}
