/*
 * Continuation for ModePreferenceStore.loadMode. invokeSuspend saves the resumed value and
 * re-enters loadMode with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ModePreferenceStore savedFetcher;
    public final ModePreferenceStore fetcher;
    public FetchContinuation(ModePreferenceStore modePreferenceStore, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = modePreferenceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumption for loadMode to detect.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.loadMode(this);
    }
}
