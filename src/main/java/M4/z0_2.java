package M4;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

/** An R8-merged class of the app's outlines (group ends and starts of the inlined layouts, a toString step). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class z0_2 {
    private z0_2() {
    }

    /** startReplaceableGroup(key); endReplaceableGroup(); the exception of a `when` without a matching branch. */
    public static NoWhenBranchMatchedException g(int key, Composer composer, boolean isNode) {
        composer.startReplaceableGroup(key);
        composer.endReplaceableGroup();
        return new NoWhenBranchMatchedException();
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String h(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** startReplaceableGroup(key); stringResource(resId); endReplaceableGroup(). */
    public static String i(Composer composer, int key, int resId, Composer resources) {
        composer.startReplaceableGroup(key);
        String text = StringResources_androidKt.stringResource(resId, resources, 0);
        composer.endReplaceableGroup();
        return text;
    }

    /**
     * Updater.set(measurePolicy, SetMeasurePolicy); Updater.set(localMap, SetResolvedCompositionLocals);
     * returns SetCompositeKeyHash.
     */
    public static Function2 w(Composer composer, MeasurePolicy measurePolicy, Composer localsComposer,
            CompositionLocalMap localMap) {
        K.q_2.M(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
        K.q_2.M(localsComposer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    /** endReplaceableGroup(); endNode(); endReplaceableGroup(); endReplaceableGroup(): the end of Row/Column/Box. */
    public static void z(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
