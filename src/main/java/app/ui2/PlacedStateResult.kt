package app.ui2

/**
 * Placement state recording a placed label and its signature.
 */
data class PlacedStateResult(val label: String, val signature: String) : PlacementState() {

    override fun toString(): String = "Placed(label=$label, signature=$signature)"
}
