/*
 * Gives Java callers Compose's circle shape and rounded-corner shapes of a given dp size.
 * RoundedCornerShape(Dp) is called through reflection because its JVM name contains a hyphen.
 */
package B;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * androidx.compose.foundation.shape.RoundedCornerShapeKt as R8 left it: a = CircleShape;
 * RoundedCornerShape-0680j_4(Dp) has a mangled JVM name and is looked up by it.
 */
public final class e_2 {
    /**
     * Resolved once at class load. If the function is absent, class initialisation fails with
     * NoSuchMethodError, which as an Error propagates unchanged.
     */
    private static final Method ROUNDED = method(RoundedCornerShapeKt.class, "RoundedCornerShape-0680j_4", float.class);

    /** CircleShape. */
    public static final RoundedCornerShape a = RoundedCornerShapeKt.getCircleShape();

    private e_2() {
    }

    /** RoundedCornerShape(size.dp). */
    public static RoundedCornerShape a(float size) {
        // The float is boxed and passed as the Dp's underlying value, so 12f gives corners of
        // 12.dp.
        return (RoundedCornerShape) call(ROUNDED, size);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the shape function's own exception, so callers see it as if the
            // function were called directly.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
