package a;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * R8-merged statics: kotlin.ResultKt, geometry OffsetKt, kotlin.collections' singleton listOf,
 * KeyboardCapitalization's value-class helpers (looked up by their mangled JVM names) and a material
 * icon's cache field.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private static final Method CAPITALIZATION_TO_STRING = method(KeyboardCapitalization.class, "toString-impl", int.class);

    /** The Filled.Close icon once built (the cache field of the inlined material icon getter). */
    public static ImageVector a_3;

    private a_2() {
    }

    /** Result.throwOnFailure(result). */
    public static void G0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** KeyboardCapitalization.toString(). */
    public static String H0(int capitalization) {
        return (String) call(CAPITALIZATION_TO_STRING, capitalization);
    }

    /** createFailure(exception): the value of a failed Result. */
    public static Object T(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** KeyboardCapitalization equality of two unboxed values. */
    public static boolean b0(int first, int second) {
        return first == second;
    }

    /** Offset(x, y), packed. */
    public static long o(float x, float y) {
        return OffsetKt.Offset(x, y);
    }

    /** listOf(element). */
    public static List r0(Object element) {
        return Collections.singletonList(element);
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
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
