/*
 * Holds projected 7-day, power and price values, and compares, hashes and prints them as if a
 * fourth field, p24h, were always null.
 */
package app.ui2

/** Projected values; p24h is always null. */
class ProjValues(val p7d: Double?, val power: Double?, val price: Double?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjValues) return false
        if (p7d != other.p7d) return false
        // The p24h check never fails, because both sides are null.
        if (null != null) return false
        if (power != other.power) return false
        if (price != other.price) return false
        return true
    }

    override fun hashCode(): Int {
        // With all three values null the hash is 0.
        var result = p7d?.hashCode() ?: 0
        // p24h contributes 0
        result = 31 * result
        result = 31 * result + (power?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProjValues(p7d=$p7d, p24h=null, power=$power, price=$price)"
    }
}
