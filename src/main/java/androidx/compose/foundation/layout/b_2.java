package androidx.compose.foundation.layout;

/** androidx.compose.foundation.layout.BoxScopeInstance (internal to Kotlin callers): a = INSTANCE. */
public final class b_2 {
    public static final BoxScope a = BoxScopeInstance.INSTANCE;

    private b_2() {
    }
}
