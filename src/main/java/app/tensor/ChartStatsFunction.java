/*
 * Builds a tinted ThemeConfig from a palette name, a theme mode, a map of stored accent colors, an
 * enabled flag and a strength value. invoke copies the five inputs into a fresh instance and runs
 * invokeSuspend at once, without suspending. invokeSuspend looks up the palette, picks the accent,
 * and blends that accent into the background, surface, border and card colors. It returns the
 * palette with the new colors and the flag.
 */
package app.tensor;

import app.theme.Builder;
import app.theme.PaletteCatalog;
import app.theme.ThemeConfig;
import app.theme.ThemeMode;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public final class ChartStatsFunction extends X3.j_2 implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public boolean Z$0;
    public float F$0;
    public String L$0;
    public ThemeMode L$1;
    public Map L$2;

    /**
     * The arguments arrive untyped. flag must be a Boolean, strength any Number and mode a
     * ThemeMode, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object name, Object mode, Object accents, Object flag, Object strength, Object continuation) {
        Boolean bool = (Boolean) flag;
        ChartStatsFunction chartStatsFunction = new ChartStatsFunction((Continuation) continuation);
        chartStatsFunction.L$0 = (String) name;
        chartStatsFunction.L$1 = (ThemeMode) mode;
        chartStatsFunction.L$2 = (Map) accents;
        chartStatsFunction.Z$0 = bool.booleanValue();
        chartStatsFunction.F$0 = ((Number) strength).floatValue();
        return chartStatsFunction.invokeSuspend(Unit.INSTANCE);
    }

    public ChartStatsFunction(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.G0(obj);
        String name = this.L$0;
        ThemeMode themeMode = this.L$1;
        Map map = this.L$2;
        boolean enabled = this.Z$0;
        float strength = this.F$0;
        ThemeConfig findPalette = PaletteCatalog.findPalette(name, themeMode);
        // a stored accent for this palette and mode wins over the palette's own
        androidx.compose.ui.graphics.Color accentPreset = (androidx.compose.ui.graphics.Color) map.get(name + "-" + themeMode.name());
        // The lookup key joins the name and the mode's enum name with a hyphen; for example,
        // "Ocean" with DARK gives "Ocean-DARK".
        long accent = accentPreset != null ? c0.q_2.a(accentPreset) : findPalette.getColors().getAccent();
        // Each blend weight is a base factor times strength times 4. At strength 1 this gives 0.2
        // for background, 0.16 for surface, 0.48 for border and 0.24 for card; at strength 0.5
        // each weight is halved.
        float f2 = (0.05f * strength) * 4.0f;
        float f3 = (0.04f * strength) * 4.0f;
        float f4 = (0.12f * strength) * 4.0f;
        float f5 = (strength * 0.06f) * 4.0f;
        // The accent fills two slots directly, and two more slots get it passed through c0.q_2.c
        // with 0.13 and 0.3. The argument order must match the parameter order of Builder.copy.
        return ThemeConfig.withColors(findPalette, Builder.copy(findPalette.getColors(), c0.I_2.r(findPalette.getColors().getBackground(), accent, f2), c0.I_2.r(findPalette.getColors().getSurface(), accent, f3), c0.I_2.r(findPalette.getColors().getBorder(), accent, f4), c0.I_2.r(findPalette.getColors().getCard(), accent, f5), accent, accent, c0.q_2.c(accent, 0.13f), c0.q_2.c(accent, 0.3f)), enabled);
    }
}
