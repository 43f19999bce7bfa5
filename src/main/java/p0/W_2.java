/*
 * Static forwarders to Compose UI layout functions: two read where a node sits in root
 * coordinates, and one builds the modifier materializer that an inlined Layout applies to a new
 * node.
 */
package p0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** R8-merged static helpers of androidx.compose.ui.layout (LayoutKt, LayoutCoordinatesKt). */
public final class W_2 {
    private W_2() {
    }

    /** boundsInRoot(coordinates). */
    public static Rect e(LayoutCoordinates coordinates) {
        return LayoutCoordinatesKt.boundsInRoot(coordinates);
    }

    /** modifierMaterializerOf(modifier), as the inlined Layout calls it. */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> i(Modifier modifier) {
        // a_2.r invokes the returned function with the node's SkippableUpdater before it opens the
        // content group.
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    /** positionInRoot(coordinates), a packed Offset. */
    public static long j(LayoutCoordinates coordinates) {
        // Returned unboxed, as the packed long of the Offset inline class.
        return LayoutCoordinatesKt.positionInRoot(coordinates);
    }
}
