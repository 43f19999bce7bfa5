package app.tensor;

/**
 * Suspension state for BadgeRepository.recordPartnerVisit. savedSource keeps the receiver.
 */
public final class ReadContinuation extends X3.c_2 {
    public Object result;
    public int label;
    public BadgeRepository savedSource;
    public final BadgeRepository source;

    public ReadContinuation(BadgeRepository badgeRepository, X3.c_2 continuation) {
        super(continuation);
        this.source = badgeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.source.recordPartnerVisit(null, this);
    }
}
