/*
 * A MarginState holding a failure message, printed under the label BuildFail.
 */
package app.market

data class BuildError(val message: String) : MarginState() {
    override fun toString(): String = "BuildFail(message=$message)"
}
