/*
 * Builds Coil's image disk cache in a fixed folder under the app cache directory, capped at 50 MB.
 */
package api

import coil.disk.DiskCache
import java.io.File
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

class DiskCacheFactory(private val app: GibMemeStrategistApp) {
    operator fun invoke(): DiskCache =
        DiskCache.Builder()
            .directory(File(app.cacheDir, "coil_image_cache"))
            .maxSizeBytes(50L * 1024 * 1024) // 50 MB
            .build()
}
