package g4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/**
 * R8 merged these statics into one class: kotlin.math's roundToInt and navigation-compose's
 * NavHost (the app's only NavHost, whose start destination R8 folded in as the constant "cards").
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    /** The start destination the app's NavHost was built with. */
    private static final String START_DESTINATION = "cards";

    private a_2() {
    }

    /** roundToInt(value). */
    public static int O0(float value) {
        return MathKt.roundToInt(value);
    }

    /**
     * NavHost(navController, "cards", modifier, contentAlignment, route, enter, exit, popEnter,
     * popExit, builder); a null contentAlignment or route takes NavHost's default, as does the
     * size transform.
     */
    public static void E(NavHostController navController, Modifier modifier, Alignment contentAlignment, String route,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition,
            Function1<? super NavGraphBuilder, Unit> builder, Composer composer, int changed) {
        int defaults = (contentAlignment == null ? 1 << 3 : 0) | (route == null ? 1 << 4 : 0) | 1 << 9;
        NavHostKt.NavHost(navController, START_DESTINATION, modifier, contentAlignment, route, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, null, builder, composer, changed, 0, defaults);
    }
}
