/*
 * Thin static forwards to Compose that make sp text units from int, float or double values, pack a
 * unit type with a value into a TextUnit's long, and rotate a Modifier.
 */
package f3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.unit.TextUnitKt;

/** R8-merged statics: TextUnitKt and RotateKt. */
public final class b_2 {
    private b_2() {
    }

    /** n.sp, a packed TextUnit. */
    public static long L0(int n) {
        return TextUnitKt.getSp(n);
    }

    public static long L0(float n) {
        return TextUnitKt.getSp(n);
    }

    public static long L0(double n) {
        return TextUnitKt.getSp(n);
    }

    /** TextUnit(value, type): pack(unitType, value). */
    public static long U0(long unitType, float value) {
        // unitType is OR'd into the packed long as it stands, so it must already be the library's
        // type bits and not a small ordinal.
        return TextUnitKt.pack(unitType, value);
    }

    /** Modifier.rotate(degrees). */
    public static Modifier Z0(Modifier modifier, float degrees) {
        return RotateKt.rotate(modifier, degrees);
    }
}
