package L0;

import androidx.compose.ui.unit.Dp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static functions of the value class androidx.compose.ui.unit.Dp on its unboxed value
 * (equals-impl0, toString-impl), looked up by their JVM names. The boxed Dp itself is named Dp where
 * it stands as a type; where Java code boxes a value to compare it (GridDimensions), this class
 * stands for the box: the value in field a, ordered like Dp.
 */
public final class e_2 implements Comparable<e_2> {
    private static final Method EQUALS = method(Dp.class, "equals-impl0", float.class, float.class);
    private static final Method TO_STRING = method(Dp.class, "toString-impl", float.class);

    /** The boxed form as R8 left it: the dp value in field a, ordered by value like Dp. */
    public final float a;

    public e_2(float a) {
        this.a = a;
    }

    @Override
    public int compareTo(e_2 other) {
        return Float.compare(this.a, other.a);
    }

    /** Dp equality of two unboxed values. */
    public static boolean a(float first, float second) {
        return (Boolean) call(EQUALS, null, first, second);
    }

    /** Dp.toString() of an unboxed value. */
    public static String b(float value) {
        return (String) call(TO_STRING, null, value);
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
