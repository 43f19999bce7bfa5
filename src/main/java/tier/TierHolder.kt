package tier

import app.tier.SourceType

object TierHolder {
    /** The tier for a backend or stored tier name, any case; an unknown name is FREE. */
    fun sourceFor(tier: String): SourceType =
        SourceType.entries.firstOrNull { it.name.equals(tier, ignoreCase = true) } ?: SourceType.FREE
}
