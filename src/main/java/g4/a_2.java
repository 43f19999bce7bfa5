package g4;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EmojiEventsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/** R8-merged statics: navigation-compose NavHostKt and kotlin.math's roundToInt. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    /**
     * The app's one NavHost call had its start destination folded in by R8: "cards", the first
     * destination its graph registers and the tab the host checks first.
     */
    private static final String START_DESTINATION = "cards";

    private a_2() {
    }

    /**
     * NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
     * exitTransition, popEnterTransition, popExitTransition, sizeTransform = null, builder); a null
     * alignment or route takes its default.
     */
    public static void E(NavHostController navController, Modifier modifier, Alignment contentAlignment, String route,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 builder, Composer composer, int changed) {
        NavHostKt.NavHost(navController, START_DESTINATION, modifier,
                contentAlignment != null ? contentAlignment : Alignment.Companion.getTopStart(), route, enterTransition,
                exitTransition, popEnterTransition, popExitTransition, null, builder, composer, changed, 0, 0);
    }

    /** x.roundToInt(). */
    public static int O0(float x) {
        return MathKt.roundToInt(x);
    }

    /** The champion's trophy icon (Icons.Filled.EmojiEvents). */
    public static ImageVector A0() {
        return EmojiEventsKt.getEmojiEvents(Icons.Filled.INSTANCE);
    }
}
