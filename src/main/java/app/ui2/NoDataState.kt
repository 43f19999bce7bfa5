/*
 * Model carrying only a label; equals and hashCode depend on that label alone, so two instances
 * with the same label compare equal.
 */
package app.ui2

import app.wallet.Helpers

class NoDataState(val label: String) : AbstractModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoDataState) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int = label.hashCode()

    override fun toString(): String = Helpers.appendPair(StringBuilder("NoData(label="), label, ")").toString()
}
