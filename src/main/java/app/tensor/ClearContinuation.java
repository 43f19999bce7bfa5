/*
 * Continuation for LocaleController.loadLanguage. invokeSuspend stores the resumed value and calls
 * loadLanguage again with this object.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public LocaleController savedDao;
    public Object result;
    public int label;
    public final LocaleController dao;

    public ClearContinuation(LocaleController localeController, ContinuationImpl continuation) {
        super(continuation);
        this.dao = localeController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so the suspend function reuses
        // it instead of wrapping it.
        this.label |= Integer.MIN_VALUE;
        return this.dao.loadLanguage(this);
    }
}
