/*
 * Draws a Material 3 circular progress indicator by reflectively invoking its hyphenated JVM
 * function. Both overloads of a end in the same call. The int overload widens the stroke width to
 * float and delegates. The float overload boxes the arguments for the Method resolved once at
 * class initialisation.
 */
package I;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** androidx.compose.material3.ProgressIndicatorKt; CircularProgressIndicator-LxG7B9w is looked up by its JVM name. */
public final class l0_2 {
    /**
     * In this JVM signature strokeCap is a plain int, so callers pass the cap's int value.
     */
    private static final Method CIRCULAR = method(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w",
            Modifier.class, long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);

    private l0_2() {
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        // Null is the target because the function is static. Exceptions it throws reach the caller
        // unwrapped through call.
        call(CIRCULAR, null, modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
    }

    /** The same, with the stroke width as the whole number the Kotlin callers write. */
    public static void a(Modifier modifier, long color, int strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        // The cast turns, for example, 4 into 4.0f. Without it, this call would resolve back to
        // this int overload and recurse forever.
        a(modifier, color, (float) strokeWidth, trackColor, strokeCap, composer, changed, defaults);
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
