package api

import coil.memory.MemoryCache
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

/** Builds the app's image memory cache. */
class MemoryCacheFactory(private val app: GibMemeStrategistApp) {
    /**
     * Coil sizes this cache as a fraction of available memory, not in bytes.
     */
    operator fun invoke(): MemoryCache =
        MemoryCache.Builder(app)
            .maxSizePercent(0.25) // up to 25% of app memory
            .build()

}
