/*
 * Continuation for BadgeRepository.refreshLeaderboard. It carries a key and a BadgeLeaderboard,
 * and resuming calls refreshLeaderboard again with this object.
 */
package app.tensor;

import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderboard;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String key;
    public final BadgeRepository source;
    public BadgeLeaderboard scheme;
    public BadgeRepository savedSource;

    public QueryContinuation(BadgeRepository badgeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = badgeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets refreshLeaderboard reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.refreshLeaderboard(this);
    }
}
