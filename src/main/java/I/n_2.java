/*
 * Produces Material 3 ButtonColors by reflectively calling ButtonDefaults' buttonColors function,
 * whose hyphenated JVM name Java cannot write. The Method is found once at class initialisation,
 * and a reuses it on every call.
 */
package I;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** androidx.compose.material3.ButtonDefaults as R8 left it (buttonColors-ro_MJ88, its $changed dropped). */
public final class n_2 {
    /**
     * Four colour longs precede the composer and two ints. Any mismatch in this list makes class
     * initialisation throw NoSuchMethodError.
     */
    private static final Method BUTTON_COLORS = method(ButtonDefaults.class, "buttonColors-ro_MJ88", long.class,
            long.class, long.class, long.class, Composer.class, int.class, int.class);

    private n_2() {
    }

    /** ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
    public static ButtonColors a(long containerColor, long contentColor, long disabledContainerColor,
            long disabledContentColor, Composer composer, int defaults) {
        // The call targets ButtonDefaults.INSTANCE because the function belongs to that object.
        // The first int is fixed at 0 and defaults goes last, so its bits decide which colours the
        // callee takes from its own defaults.
        return (ButtonColors) call(BUTTON_COLORS, ButtonDefaults.INSTANCE, containerColor, contentColor,
                disabledContainerColor, disabledContentColor, composer, 0, defaults);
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
