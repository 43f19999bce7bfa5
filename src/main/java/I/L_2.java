/*
 * Draws a Material 3 Icon from an ImageVector by invoking IconKt's Icon function reflectively. b
 * forwards every argument unchanged, including the composer and both flag ints.
 */
package I;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** androidx.compose.material3.IconKt; Icon-ww6aTOc is looked up by its mangled JVM name. */
public final class L_2 {
    /**
     * getMethod finds only public methods, and this parameter list must match the JVM signature
     * exactly, with tint as a primitive long.
     */
    private static final Method ICON = method(IconKt.class, "Icon-ww6aTOc", ImageVector.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);

    private L_2() {
    }

    /** Icon(imageVector, contentDescription, modifier, tint). */
    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        // The target is null because the function is static. tint, changed and defaults are boxed
        // into the argument array, and invoke unboxes them again.
        call(ICON, null, imageVector, contentDescription, modifier, tint, composer, changed, defaults);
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
            // Rethrowing the cause lets callers see the same unchecked exception or error the icon
            // code threw. Only a checked cause is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
