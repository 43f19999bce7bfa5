package k1;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * R8-merged statics placed among the DataStore classes: foundation's LazyDslKt.LazyColumn and
 * BoxWithConstraintsKt.BoxWithConstraints, called with explicit composer and flags.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class i {
    private i() {
    }

    /** BoxWithConstraints(modifier) { content }: the content alignment and min-constraint defaults folded in. */
    public static void a(Modifier modifier, Function3 content, Composer composer, int changed) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, Alignment.Companion.getTopStart(), false, content, composer,
                changed, 0);
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content). */
    public static void b(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, Composer composer, int changed,
            int defaults) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changed, defaults);
    }
}
