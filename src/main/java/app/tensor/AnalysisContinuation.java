/*
 * Suspension state for ThemeRepository.loadColors. It keeps the owning repository, a saved
 * repository reference, the value delivered on resumption and the label. On resumption it hands
 * itself back to loadColors, so the call continues from the step where it paused.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnalysisContinuation extends ContinuationImpl {
    public final ThemeRepository owner;
    public Object result;
    public ThemeRepository store;
    public int label;

    public AnalysisContinuation(ThemeRepository themeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadColors(this);
    }
}
