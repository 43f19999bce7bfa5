/*
 * Forwards Java calls to material3's Button and HorizontalDivider composables. Button is called
 * directly, and HorizontalDivider through reflection on a method resolved once when the class
 * loads. Both pass the caller's composer and changed flags through, so they must be called from
 * within composition, like the composables they wrap.
 */
package I;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * R8-merged material3 ButtonKt and DividerKt. HorizontalDivider has a mangled JVM name
 * (HorizontalDivider-9IZ8Weo) and is looked up by it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class C_2 {
    // The parameter list mirrors the JVM signature: thickness as float, color as long, then the
    // composer, the changed flags and the default mask. A mismatch makes class loading fail with
    // NoSuchMethodError.
    private static final Method HORIZONTAL_DIVIDER = method(DividerKt.class, "HorizontalDivider-9IZ8Weo",
            Modifier.class, float.class, long.class, Composer.class, int.class, int.class);

    private C_2() {
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
    public static void a(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Function3 content, Composer composer, int changed,
            int defaults) {
        // All arguments, including the default mask, go through unchanged, so the caller chooses
        // which parameters take their defaults.
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, content, composer, changed, defaults);
    }

    /**
     * HorizontalDivider(color = color): the callers pass no modifier and no thickness, so both take
     * their defaults (mask 3).
     */
    public static void b(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        // The target is null because the method is static. Mask 3 sets bits 0 and 1, so the
        // modifier and thickness given here are replaced by their defaults and only the color is
        // used.
        call(HORIZONTAL_DIVIDER, null, modifier, thickness, color, composer, changed, 3);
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
            // The divider's own runtime exception or error is rethrown unwrapped; a checked cause
            // is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
