package Q3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.Result;

/**
 * kotlin.Result's boxed form, as the decompiled continuations build it (`new Q3.j_2(value)` is
 * Result.box-impl(value)). Java can't name box-impl, so {@link #box} looks it up by its JVM name.
 */
public final class j_2 {
    private static final Method BOX;

    static {
        try {
            BOX = Result.class.getMethod("box-impl", Object.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private j_2() {
    }

    /** The value (a success value or a Result.Failure) boxed as a kotlin.Result. */
    public static Result<?> box(Object value) {
        try {
            return (Result<?>) BOX.invoke(null, value);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
