/*
 * Static forwards for Modifier chaining, system-bar window insets and scroll modifiers. Only the
 * insets getter needs the composer, because it reads from the composition; the others just wrap a
 * Modifier. The two f methods and the two m methods are told apart by their second parameter's
 * type.
 */
package i3;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** R8-merged statics of foundation's window insets and Modifier. */
public final class q_2 {
    private q_2() {
    }

    /** first.then(second). */
    public static Modifier f(Modifier first, Modifier second) {
        // Order matters: first's elements come before second's in the chain.
        return first.then(second);
    }

    /** WindowInsets.systemBars. */
    public static WindowInsets k(Composer composer) {
        // The trailing 0 passes no change flags to the composable getter.
        return WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 0);
    }

    /** modifier.windowInsetsPadding(insets). */
    public static Modifier m(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }

    /** modifier.horizontalScroll(state). */
    public static Modifier f(Modifier modifier, ScrollState state) {
        // The fixed arguments keep scrolling enabled, use the default fling behaviour (null) and
        // keep the normal, non-reversed direction.
        return ScrollKt.horizontalScroll(modifier, state, true, null, false);
    }

    /** modifier.verticalScroll(state). */
    public static Modifier m(Modifier modifier, ScrollState state) {
        // Same fixed arguments as the horizontal form: enabled, default fling, not reversed.
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
