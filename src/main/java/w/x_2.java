package w;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * androidx.compose.foundation.layout.ColumnScopeInstance (internal to Kotlin callers) with the
 * static helper R8 made of it; the ColumnScope type itself is named by its real name where it stands
 * as a type.
 */
public final class x_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;

    private x_2() {
    }

    /** modifier.weight(1f) in the column scope. */
    public static Modifier b(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
