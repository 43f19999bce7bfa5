/*
 * Continuation for ModePreferenceStore.setMode. Each resume saves the value and calls
 * setMode(null, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ModePreferenceStore source;

    public RefreshContinuation(ModePreferenceStore modePreferenceStore, ContinuationImpl continuation) {
        super(continuation);
        this.source = modePreferenceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.source.setMode(null, this);
    }
}
