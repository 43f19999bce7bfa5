package F0;

import androidx.compose.ui.text.input.ImeAction;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static functions of the value class androidx.compose.ui.text.input.ImeAction on its unboxed
 * value; toString-impl is looked up by its JVM name.
 */
public final class m_2 {
    private static final Method TO_STRING;

    static {
        try {
            TO_STRING = ImeAction.class.getMethod("toString-impl", int.class);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("ImeAction.toString-impl");
        }
    }

    private m_2() {
    }

    /** ImeAction equality of two unboxed values (what ImeAction.equals-impl0 compares). */
    public static boolean a(int first, int second) {
        return first == second;
    }

    /** ImeAction.toString(). */
    public static String b(int imeAction) {
        try {
            return (String) TO_STRING.invoke(null, imeAction);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
