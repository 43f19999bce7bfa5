/*
 * Builds Material 3 slider colours by calling SliderDefaults' colour function through reflection,
 * because Java source cannot name its hyphenated JVM name. The Method is resolved once when the
 * class initialises, and every call to f reuses it. Each call passes the caller's five colours,
 * zero for the rest, and the caller's default mask.
 */
package I;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * androidx.compose.material3.SliderDefaults as R8 left it: colors-q0g_0yA with its constant
 * arguments removed (the five colours the callers pass first, the other five by the default mask).
 */
public final class G0_2 {
    /**
     * A failed lookup throws NoSuchMethodError as-is from class initialisation, so the first use
     * of this class fails, not a later call.
     */
    private static final Method COLORS = method(SliderDefaults.class, "colors-q0g_0yA", long.class, long.class,
            long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class,
            Composer.class, int.class, int.class, int.class);

    private G0_2() {
    }

    /** SliderDefaults.colors(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor). */
    public static SliderColors f(long thumbColor, long activeTrackColor, long activeTickColor, long inactiveTrackColor,
            long inactiveTickColor, Composer composer, int defaults) {
        // SliderDefaults is a Kotlin object, so the call targets its INSTANCE. The two change-flag
        // ints are 0, and defaults goes last as the default-argument mask.
        return (SliderColors) call(COLORS, SliderDefaults.INSTANCE, thumbColor, activeTrackColor, activeTickColor,
                inactiveTrackColor, inactiveTickColor, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, defaults);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
