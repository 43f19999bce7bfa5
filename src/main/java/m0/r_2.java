package m0;

import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

/** androidx.compose.ui.input.pointer.PointerEventKt as R8 left it. */
public final class r_2 {
    private r_2() {
    }

    /** positionChangeInternal(change, ignoreConsumed): the packed position change. */
    public static long h(PointerInputChange change, boolean ignoreConsumed) {
        return ignoreConsumed ? PointerEventKt.positionChangeIgnoreConsumed(change) : PointerEventKt.positionChange(change);
    }
}
