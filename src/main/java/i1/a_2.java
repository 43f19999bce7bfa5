/*
 * Two static helpers: emitting a Spacer with no change flags, and reading a preferences value that
 * falls back to a default when the key has no value.
 */
package i1;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.core.Preferences;

/** R8-merged statics: SpacerKt and a preferences read with a fallback. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    /** Spacer(modifier). */
    public static void c(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** prefs[key] ?: defaultValue. */
    public static Object l(Preferences prefs, Preferences.Key key, Object defaultValue) {
        // A missing key reads as null, so it yields defaultValue; for example, an unset int key
        // with default 5 returns 5.
        Object value = prefs.get(key);
        return value != null ? value : defaultValue;
    }
}
