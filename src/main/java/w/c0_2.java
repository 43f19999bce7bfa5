package w;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** androidx.compose.foundation.layout.RowScopeInstance (internal to Kotlin callers): a = INSTANCE. */
public final class c0_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private c0_2() {
    }
}
