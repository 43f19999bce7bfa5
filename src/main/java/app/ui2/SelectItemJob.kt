package app.ui2

import app.theme.PaletteCatalog
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the palette whose id is [key], if the catalog has one: the key is
 * stored in the repository and passed on to the repository's store.
 */
class SelectItemJob(
    private val model: MainViewModel,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val repo = model.themeRepositoryField
        val palettes = PaletteCatalog.palettes
        // The first palette with a matching id wins. An unknown key leaves the repository
        // untouched.
        for (p in palettes) {
            val id = p.id
            if (id == key) {
                // The status message is set before the store call.
                repo.statusMessageField.value = key
                repo.store.selectPalette(key)
                return
            }
        }
    }
}
