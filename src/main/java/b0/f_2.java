package b0;

import androidx.compose.ui.geometry.Size;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static functions of the value class androidx.compose.ui.geometry.Size on its packed value
 * (getWidth-impl, getHeight-impl), looked up by their JVM names.
 */
public final class f_2 {
    private static final Method GET_WIDTH = method(Size.class, "getWidth-impl", long.class);
    private static final Method GET_HEIGHT = method(Size.class, "getHeight-impl", long.class);

    private f_2() {
    }

    /** Size.height of a packed size. */
    public static float b(long packed) {
        return (Float) call(GET_HEIGHT, null, packed);
    }

    /** Size.width of a packed size. */
    public static float d(long packed) {
        return (Float) call(GET_WIDTH, null, packed);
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
