/*
 * Pairs a registry with a name as a lookup result that compares, hashes and prints by both fields.
 */
package app.ui2

class SuccessResult2(
    registry: String,
    name: String,
) : LookupResult() {
    val registry: String
    val name: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult2) {
            return false
        }
        if (!this.registry.equals(other.registry)) {
            return false
        }
        if (!this.name.equals(other.name)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with multiplier 31, so objects that are equal under equals
        // always hash alike.
        return this.registry.hashCode() * 31 + this.name.hashCode()
    }

    override fun toString(): String {
        // The printed name is Success rather than the class name.
        return StringBuilder().append("Success(registry=").append(this.registry).append(", name=").append(this.name).append(")").toString()
    }

    init {
        this.registry = registry
        this.name = name
    }
}
