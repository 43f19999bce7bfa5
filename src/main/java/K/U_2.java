package K;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** R8 class holding the snapshot mutation policies: e = structuralEqualityPolicy(). */
@SuppressWarnings("rawtypes")
public final class U_2 {
    public static final SnapshotMutationPolicy e = SnapshotStateKt.structuralEqualityPolicy();

    private U_2() {
    }
}
