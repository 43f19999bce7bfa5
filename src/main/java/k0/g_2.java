/*
 * Static forwards for Compose string resources, key codes, borders and view models, plus a radix
 * range check. The border call goes through a Method that is looked up once, when the class loads,
 * by its JVM name and is then invoked statically. Where it can, call rethrows the callee's own
 * exception rather than the reflection wrapper. l and n make the same call, and so do m and o.
 */
package k0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * R8-merged statics: StringResources_androidKt, BorderKt, Key_androidKt, lifecycle-viewmodel-compose
 * ViewModelKt and kotlin.text's radix check. BorderKt.border-xT4_qwU has a mangled JVM name and is
 * looked up by it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    // Resolved in the static initializer, so a missing method makes class loading fail with
    // NoSuchMethodError, and later use of any member here fails too, not just c.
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
        // width is a raw dp float and color a packed Color long, matching the looked-up parameter
        // types; invoke unboxes them, and a wrong box type would make it throw
        // IllegalArgumentException.
        return (Modifier) call(BORDER, modifier, width, color, shape);
    }

    /** checkRadix(radix): the radix Character.digit and Integer.parseInt accept. */
    public static int e(int radix) {
        // Character.MIN_RADIX is 2 and MAX_RADIX 36; for example, 16 passes and is returned, while
        // 1 or 37 throws.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** stringResource(id, *formatArgs). */
    public static String l(int id, Object[] formatArgs, Composer composer) {
        // formatArgs are applied to the resource's format string as String.format would apply
        // them; the 0 passes no change flags.
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** stringResource(id). */
    public static String m(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, *formatArgs). */
    public static String n(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** stringResource(id). */
    public static String o(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** viewModel(modelClass, viewModelStoreOwner, key = null, factory, extras). */
    public static ViewModel q(Class modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory,
            CreationExtras extras, Composer composer) {
        // With key fixed to null, the view model is keyed by its class within the owner's store;
        // the two zeros are the changed and default flags, so every argument counts as given.
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // Turns the checked lookup failure into an unchecked error naming the owner class and
            // method, so the field initializer needs no try block.
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            // A null receiver works because the border function is static.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the callee's failure: runtime exceptions and errors are rethrown unchanged,
            // and a checked cause is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            // getMethod finds only public methods, so access is not expected to fail; if it does,
            // it is wrapped as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
