/*
 * Lets Java code call material3's two Text composables by reflection on methods resolved once at
 * class load: one for a plain String, and one for an AnnotatedString with inline content. Each
 * wrapper passes every argument, in order, to the matching method. The composer, both changed-flag
 * ints and the default mask are forwarded as given, so the caller's mask decides which arguments
 * Compose replaces with defaults.
 */
package I;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * androidx.compose.material3.TextKt as R8 left it. The compiled Text functions have mangled JVM
 * names (Text--4IGK_g, Text-IbK3jfQ) that Java source cannot name: they are looked up by that name
 * and called with the caller's composer, changed flags and default mask as given.
 */
@SuppressWarnings("rawtypes")
public final class E1_2 {
    /**
     * Color, font size, letter spacing and line height are carried as long, and overflow as int.
     * The order must match TextKt exactly, or loading this class throws NoSuchMethodError.
     */
    private static final Method TEXT = method(TextKt.class, "Text--4IGK_g", String.class, Modifier.class, long.class,
            long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class,
            TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Function1.class,
            TextStyle.class, Composer.class, int.class, int.class, int.class);
    /**
     * Same layout as TEXT, with the inline content Map inserted before onTextLayout.
     */
    private static final Method ANNOTATED_TEXT = method(TextKt.class, "Text-IbK3jfQ", AnnotatedString.class,
            Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class,
            TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class, int.class,
            Map.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);

    private E1_2() {
    }

    /** Text(text: String, ...) with explicit composer, changed flags and default mask. */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // Primitive arguments are boxed into the varargs array and unboxed by Method.invoke. The
        // null target suits the static method.
        call(TEXT, null, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, defaults);
    }

    /** Text(text: AnnotatedString, ..., inlineContent, ...) with explicit composer, changed flags and default mask. */
    public static void c(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Map inlineContent, Function1 onTextLayout, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        // The inlineContent map sits between minLines and onTextLayout, as in ANNOTATED_TEXT.
        // Moving it would send values to the wrong parameters or make invoke fail with
        // IllegalArgumentException.
        call(ANNOTATED_TEXT, null, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
                letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                inlineContent, onTextLayout, style, composer, changed, changed1, defaults);
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // Reports a missing method as NoSuchMethodError, an Error, so it leaves the static
            // initialiser unchanged.
            throw new NoSuchMethodError(owner.getName() + "." + name);
        }
    }

    private static Object call(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // A failure inside Text arrives wrapped in InvocationTargetException. Unchecked causes
            // are rethrown as they are, so their type and stack reach the caller.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            // Access failures are wrapped as unchecked, since b and c declare no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
