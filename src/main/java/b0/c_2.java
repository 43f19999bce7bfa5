package b0;

import androidx.compose.ui.geometry.Offset;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static functions of the value class androidx.compose.ui.geometry.Offset on its packed value,
 * which no source can name (getX-impl, ...): they are looked up by their JVM names. The boxed
 * Offset itself is named Offset where it stands as a type.
 */
public final class c_2 {
    private static final Method GET_X = method(Offset.class, "getX-impl", long.class);
    private static final Method GET_Y = method(Offset.class, "getY-impl", long.class);
    private static final Method ZERO = method(Offset.Companion.class, "getZero-F1C5BW0");

    /** Offset.Zero, packed. */
    public static final long b = (Long) call(ZERO, Offset.Companion);

    private c_2() {
    }

    /** Offset.x of a packed offset. */
    public static float d(long packed) {
        return (Float) call(GET_X, null, packed);
    }

    /** Offset.y of a packed offset. */
    public static float e(long packed) {
        return (Float) call(GET_Y, null, packed);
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
