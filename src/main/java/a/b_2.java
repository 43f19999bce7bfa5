/*
 * Static helpers that forward to Compose, navigation and collection calls. Two value-class members
 * are reached by their mangled JVM names through reflection. Those lookups run in the static
 * initialiser, so a missing member fails the first use of the class before any helper runs.
 */
package a;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.jvm.functions.Function4;

/**
 * R8-merged statics: ClipKt, navigation-compose NavGraphBuilderKt, kotlin.collections GroupingKt,
 * RectKt and KeyboardType's value-class helpers (mangled JVM names are looked up by name).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 {
    // The looked-up member takes two longs, the packed offset and size that d receives, so the
    // argument types here must stay long, long.
    private static final Method RECT = method(RectKt.class, "Rect-tz77jQw", long.class, long.class);
    private static final Method KEYBOARD_TYPE_TO_STRING = method(KeyboardType.class, "toString-impl", int.class);

    private b_2() {
    }

    /** The message card's icon: an app-built material icon; its art is not here, Icons.Filled.Info stands in. */
    public static ImageVector N() {
        return InfoKt.getInfo(Icons.Filled.INSTANCE);
    }

    /** KeyboardType equality of two unboxed values. */
    public static boolean A(int first, int second) {
        // An unboxed KeyboardType is a plain int, so equality is int comparison.
        return first == second;
    }

    /** Rect(offset, size). */
    public static Rect d(long offset, long size) {
        // The two longs are boxed into the varargs array, and Method.invoke unboxes them for the
        // long parameters.
        return (Rect) call(RECT, offset, size);
    }

    /** KeyboardType.toString(). */
    public static String i0(int keyboardType) {
        return (String) call(KEYBOARD_TYPE_TO_STRING, keyboardType);
    }

    /** Modifier.clip(shape). */
    public static Modifier q(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /** composable(route) { content }: no arguments or deep links, the host's transitions. */
    public static void t(NavGraphBuilder builder, String route, Function4 content) {
        // The two empty lists come before the five nulls, and the order must match the library
        // overload's parameter order.
        NavGraphBuilderKt.composable(builder, route, Collections.emptyList(), Collections.emptyList(), null, null,
                null, null, null, content);
    }

    /** grouping.eachCount(). */
    public static Map y(Grouping grouping) {
        return GroupingKt.eachCount(grouping);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it leaves the static initialiser unwrapped. Later
            // uses of the class then fail with NoClassDefFoundError.
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            // The receiver is null because the looked-up members are static.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so callers see the member's own unchecked exception
            // or error. Only a checked cause is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, so the helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
