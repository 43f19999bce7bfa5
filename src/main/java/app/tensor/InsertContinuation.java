/*
 * Continuation for LocaleController.selectLanguage. Each resume saves the value, flags label, and
 * calls selectLanguage(null, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocaleController dao;

    public InsertContinuation(LocaleController localeController, ContinuationImpl continuation) {
        super(continuation);
        this.dao = localeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.dao.selectLanguage(null, this);
    }
}
