/*
 * Gathers thin wrappers over Compose runtime functions: state creation, updated and derived state,
 * flow collection, composition-local providers and the composite key hash. Most wrappers forward
 * their arguments and fix the changed flags at 0. M instead carries out the node-property update
 * itself.
 */
package K;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * R8-merged static helpers of androidx.compose.runtime (SnapshotStateKt, Updater, ComposablesKt,
 * CompositionLocalKt, RecomposeScopeImplKt), in the argument order the decompiled callers use.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class q_2 {
    private q_2() {
    }

    /** mutableStateOf(value, policy). */
    public static MutableState E(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** rememberUpdatedState(value). */
    public static State I(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** Updater.set(value, block): what Updater.set-impl does. */
    public static void M(Composer composer, Function2 block, Object value) {
        // While inserting, the value is always applied. Otherwise it is applied only when it
        // differs from the remembered value by equals, so an unchanged value, including null
        // against null, skips the block.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            // Remembering the value before applying it means the next recomposition compares
            // against this value.
            composer.updateRememberedValue(value);
            // apply schedules block to run on the current node with value as its argument.
            composer.apply(value, block);
        }
    }

    /** updateChangedFlags(flags). */
    public static int N(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** CompositionLocalProvider(value, content). */
    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** CompositionLocalProvider(*values, content). */
    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** flow.collectAsState(). */
    public static State q(StateFlow flow, Composer composer) {
        // A mask of 1 marks the context parameter as defaulted, so the null passed for it is not
        // used. The flow's current value serves as the initial state.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** derivedStateOf(calculation). */
    public static State w(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** currentCompositeKeyHash. */
    public static int y(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }
}
