/*
 * Loads card colour schemes from the bundled colors.json and exposes them as reactive state.
 * loadColors reads and parses the file on the IO dispatcher, turns each top-level object into a
 * CardColorsRaw through parseScheme, and writes the resulting map into colorsFlow. Three derived
 * StateFlows map that same map into themes, accent schemes and neutral schemes. They are
 * recomputed on every new value. reload and setDefaultAppThemeMode only run loadColors again.
 */
package app.tensor

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject
import app.theme.ThemeMode
import xyz.elmetor.gibmemestrategist.schemes.CardColorsRaw
import xyz.elmetor.gibmemestrategist.schemes.WeightedColor

class ThemeRepository(private val context: Context) {
    /**
     * SupervisorJob keeps one failing child from cancelling the other collectors in this scope.
     */
    val scope        = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val colorsFlow   = MutableStateFlow<Map<String, CardColorsRaw>>(emptyMap())
    /**
     * SharingStarted.Eagerly starts collecting as soon as the repository is built, so each derived
     * map holds emptyMap() until the first load and then follows colorsFlow.
     */
    val themeFlow    = colorsFlow.map { schemes -> deriveThemes(schemes) }
        .stateIn(scope, SharingStarted.Eagerly, emptyMap())
    val accentFlow   = colorsFlow.map { raws -> buildAccentSchemes(raws) }
        .stateIn(scope, SharingStarted.Eagerly, emptyMap())
    val neutralFlow  = colorsFlow.map { raws -> deriveNeutralSchemes(raws) }
        .stateIn(scope, SharingStarted.Eagerly, emptyMap())

    suspend fun loadColors() {
        // Any failure while reading or parsing, such as a missing asset or invalid JSON, is logged
        // and yields emptyMap(), which then replaces whatever colours were loaded before.
        val parsed = withContext(Dispatchers.IO) {
            runCatching {
                val text = context.assets.open("colors.json")
                    .bufferedReader(Charsets.UTF_8).use { it.readText() }
                val root = JSONObject(text)
                val out = mutableMapOf<String, CardColorsRaw>()
                for (key in root.keys()) {
                    // Keys whose value is not a JSON object are skipped, and schemes that
                    // parseScheme rejects are left out of the map.
                    val obj = root.optJSONObject(key) ?: continue
                    parseScheme(key, obj)?.let { out[key] = it }
                }
                out
            }.onFailure { t ->
                Log.w("ThemeManagerRepo", "colors.json parse failed: ${t.message}", t)
            }.getOrElse { emptyMap() }
        }
        colorsFlow.value = parsed
    }

    /** The card colours read again (api/ThemeManagerRefreshTask). */
    suspend fun reload() = loadColors()

    /**
     * Startup hydration (GibMemeStrategistApp.hydrateThemeManager): the card colours serve light
     * and dark alike, so the saved mode only starts their load.
     */
    suspend fun setDefaultAppThemeMode(mode: ThemeMode) = reload()

    companion object {
        // Returns null when "palette" is absent, empty, or contains no objects. Palette entries
        // without "pct" get weight 0. A blank or missing "bright" falls back to dominant, because
        // optString returns "" for a missing key.
        private fun parseScheme(ticker: String, obj: JSONObject): CardColorsRaw? {
            val paletteJson = obj.optJSONArray("palette") ?: return null
            if (paletteJson.length() == 0) return null
            val palette = mutableListOf<WeightedColor>()
            for (i in 0 until paletteJson.length()) {
                val item = paletteJson.optJSONObject(i) ?: continue
                palette.add(
                    WeightedColor(item.optInt("pct", 0),
                        CardColorsRaw.parseHexColor(item.optString("hex")).value.toLong()))
            }
            // For example, a palette like ["a", 3] has length 2 but no objects, so nothing is
            // added and the ticker is dropped here.
            if (palette.isEmpty()) return null
            val dominant      = CardColorsRaw.parseHexColor(obj.optString("dominant"))
            val secondaryArr  = obj.optJSONArray("secondary")
            val secondary     = mutableListOf<Color>()
            if (secondaryArr != null)
                for (j in 0 until secondaryArr.length())
                    secondary.add(CardColorsRaw.parseHexColor(secondaryArr.optString(j)))
            val compRaw       = obj.optString("complementary")
            val complementary = CardColorsRaw.parseHexColor(compRaw)
            val brightRaw     = obj.optString("bright").takeUnless { it.isBlank() }
            val bright        = if (brightRaw != null) CardColorsRaw.parseHexColor(brightRaw)
                else run { Log.w("ThemeManagerRepo", "ticker $ticker has no bright field; falling back to dominant"); dominant }
            // This only logs; the scheme is still returned with the sentinel colour in place.
            if (dominant == CardColorsRaw.MALFORMED_HEX_SENTINEL ||
                complementary == CardColorsRaw.MALFORMED_HEX_SENTINEL)
                Log.w("ThemeManagerRepo", "ticker $ticker has malformed dominant or complementary; sentinel applied")
            return CardColorsRaw(palette, dominant, secondary, complementary, bright)
        }
    }
}
