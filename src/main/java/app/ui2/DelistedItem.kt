/*
 * Event holding a delisted item's label and signature.
 */
package app.ui2

data class DelistedItem(
    val label: String,
    val signature: String
) : AbstractEvent() {

    override fun toString(): String = "Delisted(label=$label, signature=$signature)"
}
