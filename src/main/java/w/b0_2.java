package w;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/**
 * The static helper R8 made of RowScope.weight; the RowScope type itself is named by its real name
 * where it stands as a type.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** Modifier.weight(weight) in the given row scope. */
    public static Modifier a(RowScope scope, float weight) {
        return scope.weight(Modifier.Companion, weight, true);
    }
}
