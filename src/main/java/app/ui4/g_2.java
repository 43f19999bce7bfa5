/*
 * Gives short static names to Compose library calls: a native key code as a packed Key, string
 * resources read through a composer, and Modifier.border. The border call goes through reflection
 * because its JVM name carries a suffix. That Method is looked up once at class load, and a failed
 * lookup stops the class from initializing. Each reflective call unwraps the library's own
 * exception so callers see it unchanged.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The same R8 class as k0.g_2, under the package the rewriter gave it in ComponentsKt.kt:
 * StringResources_androidKt, BorderKt and Key_androidKt statics. BorderKt.border-xT4_qwU has a
 * mangled JVM name and is looked up by it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    // getMethod finds only public methods, and the types must match the JVM signature exactly: the
    // Dp width as float, the Color as long.
    private static final Method BORDER = method(androidx.compose.foundation.BorderKt.class, "border-xT4_qwU",
            Modifier.class, float.class, long.class, Shape.class);

    private g_2() {
    }

    /** Key(nativeKeyCode), a packed Key. */
    public static long a(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    /** Modifier.border(width, color, shape). */
    public static Modifier c(Modifier modifier, float width, long color, Shape shape) {
        // The float and long are boxed here; invoke unboxes them back to the primitive parameters.
        return (Modifier) call(BORDER, modifier, width, color, shape);
    }


    /** stringResource(id, *formatArgs). */
    public static String l(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** stringResource(id). */
    public static String m(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }




    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // The checked lookup failure becomes an Error, raised while static fields initialize.
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            // The receiver is null because the target is static.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Rethrowing the cause keeps its type, so a failure inside border surfaces as if
            // called directly.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
