package app.tensor;

/**
 * Suspension state for ModePreferenceStore.setMode.
 */
public final class RefreshContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public final ModePreferenceStore source;

    public RefreshContinuation(ModePreferenceStore modePreferenceStore, X3.c_2 continuation) {
        super(continuation);
        this.source = modePreferenceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so setMode reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.source.setMode(null, this);
    }
}
