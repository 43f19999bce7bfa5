package p0;

import androidx.compose.ui.layout.Placeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.Unit;

/**
 * The placement functions of androidx.compose.ui.layout.Placeable.PlacementScope that R8 made static
 * (receiver first, zIndex 0). place-70tqf50 has a mangled JVM name and is looked up by it.
 */
public final class P_2 {
    private static final Method PLACE_AT_OFFSET;

    static {
        try {
            PLACE_AT_OFFSET = Placeable.PlacementScope.class.getMethod("place-70tqf50", Placeable.class, long.class,
                    float.class);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("Placeable.PlacementScope.place-70tqf50");
        }
    }

    private P_2() {
    }

    /** scope.place(placeable, x, y). */
    public static void d(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.place(placeable, x, y, 0f);
    }

    /** scope.place(placeable, position) with a packed IntOffset. */
    public static void f(Placeable.PlacementScope scope, Placeable placeable, long position) {
        try {
            PLACE_AT_OFFSET.invoke(scope, placeable, position, 0f);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** scope.placeRelative(placeable, x, y). */
    public static void g(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.placeRelative(placeable, x, y, 0f);
    }

    /** scope.placeRelativeWithLayer(placeable, x, y): the default layer block, which changes nothing. */
    public static void h(Placeable.PlacementScope scope, Placeable placeable, int x, int y) {
        scope.placeRelativeWithLayer(placeable, x, y, 0f, layer -> Unit.INSTANCE);
    }
}
