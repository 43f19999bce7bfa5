/*
 * Forwards a Material 3 Slider call directly to SliderKt.Slider with the same arguments, composer
 * and flag ints, without reflection.
 */
package I;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/** androidx.compose.material3.SliderKt. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class R0_2 {
    private R0_2() {
    }

    /** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource). */
    public static void b(float value, Function1 onValueChange, Modifier modifier, boolean enabled,
            ClosedFloatingPointRange valueRange, int steps, Function0 onValueChangeFinished, SliderColors colors,
            MutableInteractionSource interactionSource, Composer composer, int changed, int defaults) {
        // The arguments map one to one onto Slider's parameters. The callback and range arrive as
        // raw types, so their element types are not checked here.
        SliderKt.Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors,
                interactionSource, composer, changed, defaults);
    }
}
