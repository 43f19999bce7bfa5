/*
 * A single forward to Compose's pointerInput modifier, keyed by one object.
 */
package m0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import kotlin.jvm.functions.Function2;

/** androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt as R8 left it. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 {
    private y_2() {
    }

    /** modifier.pointerInput(key1, block). */
    public static Modifier a(Modifier modifier, Object key1, Function2 block) {
        // When key1 changes, the running block is cancelled and started again; block is the
        // suspending handler that runs in the pointer scope.
        return SuspendingPointerInputFilterKt.pointerInput(modifier, key1, block);
    }
}
