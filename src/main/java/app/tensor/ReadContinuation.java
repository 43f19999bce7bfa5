/*
 * Continuation for BadgeRepository.recordPartnerVisit. Each resume stores the value and calls
 * recordPartnerVisit(null, this).
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BadgeRepository savedSource;
    public final BadgeRepository source;

    public ReadContinuation(BadgeRepository badgeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = badgeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags the resumption.
        this.label |= Integer.MIN_VALUE;
        return this.source.recordPartnerVisit(null, this);
    }
}
