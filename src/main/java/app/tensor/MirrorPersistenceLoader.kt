/*
 * Restores mirror state from the encrypted store into the repository. It reads the update cursor
 * first, then three JSON maps of floors, listings and change times. Each map is decoded with Gson
 * and assigned to its flow only when the stored string and the decoded map are non-null. It pairs
 * with MirrorPersistenceSaver, which writes the same four values.
 */
package app.tensor

import android.util.Log
import app.market.TickerFloor
import kotlinx.coroutines.CancellationException
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class MirrorPersistenceLoader(private val repository: TensorRepository2) {
    suspend fun load() {
        try {
            val store: EncryptedStateStore = repository.store
            // The cursor is set before any parsing, so it stays loaded even if a later map fails
            // to decode.
            repository.lastUpdateMs = store.getMirrorCursor()
            val str = store.getMirrorFloorsJson()

            if (str != null) {
                val type = MirrorResultMapType().type
                val map: Map<String, TickerFloor>? = repository.gson.fromJson(str, type)
                if (map != null) {
                    repository.mirrorResults.value = map
                }
            }
            val str2 = store.getMirrorListingsJson()

            if (str2 != null) {
                val type2 = CardMapType().type
                // Listings decode in their own try, so a bad listings blob is skipped without
                // stopping the change-time map.
                val map2: Map<String, ListingMirrorRecord>? = try {
                    repository.gson.fromJson(str2, type2)
                } catch (e: Exception) {
                    null
                }

                if (map2 != null) {
                    repository.mirrorCards.value = map2
                }
            }
            val str3 = store.getMirrorFloorChangedAtJson()

            if (str3 != null) {
                val type3 = MirrorLongMapTypeToken().type
                val map3: Map<String, Long>? = repository.gson.fromJson(str3, type3)
                if (map3 != null) {
                    repository.mirrorLongs.value = map3
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("TensorRepository", "mirror persistence load failed: ${e.message}", e)
        }
    }
}
