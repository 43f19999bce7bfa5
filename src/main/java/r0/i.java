package r0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * androidx.compose.ui.node.ComposeUiNode.Companion (@PublishedApi internal to Kotlin callers), as
 * the inlined Layout reads it: the node factory and the setters Updater.set applies.
 */
@SuppressWarnings("rawtypes")
public final class i {
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    private i() {
    }

    /** ComposeUiNode.Constructor. */
    public static Function0 a() {
        return b;
    }

    /** ComposeUiNode.SetMeasurePolicy. */
    public static Function2 b() {
        return e;
    }
}
