package c0;

import android.graphics.PorterDuff;
import androidx.compose.ui.graphics.AndroidBlendMode_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * R8-merged statics of androidx.compose.ui.graphics: ColorKt, RectangleShapeKt, the blend-mode
 * conversion and the StrokeCap/StrokeJoin comparisons, on packed values. Mangled JVM names are looked
 * up by name.
 */
public final class I_2 {
    private static final Method LERP = method(ColorKt.class, "lerp-jxsXWHM", long.class, long.class, float.class);
    private static final Method TO_ARGB = method(ColorKt.class, "toArgb-8_81llA", long.class);
    private static final Method TO_PORTER_DUFF = method(AndroidBlendMode_androidKt.class, "toPorterDuffMode-s9anfk8",
            int.class);
    private static final Method BLACK = method(Color.Companion.class, "getBlack-0d7_KjU");

    /** RectangleShape. */
    public static final Shape a_3 = RectangleShapeKt.getRectangleShape();

    private I_2() {
    }

    /** Color(argb): a packed colour from an ARGB long. */
    public static long d(long argb) {
        return ColorKt.Color(argb);
    }

    /** StrokeCap equality of two unboxed values. */
    public static boolean n(int first, int second) {
        return first == second;
    }

    /** StrokeJoin equality of two unboxed values. */
    public static boolean o(int first, int second) {
        return first == second;
    }

    /** Color.Black, packed: the colour the swatch borders are mixed towards. */
    public static long q() {
        return (Long) call(BLACK, Color.Companion);
    }

    /** lerp(start, stop, fraction) of two packed colours. */
    public static long r(long start, long stop, float fraction) {
        return (Long) call(LERP, null, start, stop, fraction);
    }

    /** color.toArgb(). */
    public static int x(long color) {
        return (Integer) call(TO_ARGB, null, color);
    }

    /** BlendMode.toPorterDuffMode(). */
    public static PorterDuff.Mode z(int blendMode) {
        return (PorterDuff.Mode) call(TO_PORTER_DUFF, null, blendMode);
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
