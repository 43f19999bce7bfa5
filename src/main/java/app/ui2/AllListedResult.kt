/*
 * Immutable scheme state holding a label, owned count and message, with a compact text form.
 */
package app.ui2

data class AllListedResult(
    val label: String,
    val ownedCount: Int,
    val message: String,
) : SchemeStateBase() {

    override fun toString(): String =
        "AllListed(label=$label, ownedCount=$ownedCount, message=$message)"
}
