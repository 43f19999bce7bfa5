package c0;

import androidx.compose.ui.graphics.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static functions of the value class androidx.compose.ui.graphics.Color on its packed value
 * (copy, equals-impl0, toString-impl, the Companion colours), looked up by their JVM names. The boxed
 * Color itself is named Color where it stands as a type.
 */
public final class q_2 {
    private static final Method EQUALS = method(Color.class, "equals-impl0", long.class, long.class);
    private static final Method TO_STRING = method(Color.class, "toString-impl", long.class);
    private static final Method COPY = method(Color.class, "copy-wmQWz5c$default", long.class, float.class, float.class,
            float.class, float.class, int.class, Object.class);

    /** Color.Black, packed. */
    public static final long b = (Long) call(method(Color.Companion.class, "getBlack-0d7_KjU"), Color.Companion);

    private static final Method UNBOX = method(Color.class, "unbox-impl");

    private q_2() {
    }

    /** The packed value of a boxed Color (the boxed class's field a). */
    public static long a(Color color) {
        return (Long) call(UNBOX, color);
    }

    /** color.copy(alpha = alpha), packed. */
    public static long c(long color, float alpha) {
        return (Long) call(COPY, null, color, alpha, 0f, 0f, 0f, 14, null);
    }

    /** Color equality of two packed colours. */
    public static boolean d(long first, long second) {
        return (Boolean) call(EQUALS, null, first, second);
    }

    /** Color.toString() of a packed colour. */
    public static String j(long color) {
        return (String) call(TO_STRING, null, color);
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
