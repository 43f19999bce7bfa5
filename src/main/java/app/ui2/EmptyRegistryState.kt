/*
 * Lookup result carrying a single registry string; two instances are equal exactly when their
 * registry strings match, and the hash is that string's hash.
 */
package app.ui2

class EmptyRegistryState(
    val registry: String
) : LookupResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyRegistryState) return false
        if (registry != other.registry) return false
        return true
    }

    override fun hashCode(): Int {
        return registry.hashCode()
    }

    override fun toString(): String {
        return "Empty(registry=" + registry + ")"
    }
}
