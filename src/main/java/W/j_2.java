package W;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * The lambda of androidx.compose.ui.ComposedModifierKt's materialize, `{ it !is ComposedModifier }`;
 * ComposedModifier is not visible outside its package, so the check goes through its Class.
 */
public final class j_2 {
    private static final Class<?> COMPOSED_MODIFIER;

    static {
        try {
            COMPOSED_MODIFIER = Class.forName("androidx.compose.ui.ComposedModifier");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError("androidx.compose.ui.ComposedModifier");
        }
    }

    public static final Function1<Modifier.Element, Boolean> a = element -> !COMPOSED_MODIFIER.isInstance(element);

    private j_2() {
    }
}
