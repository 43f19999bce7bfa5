/*
 * Continuation for SurvivalRepository.fetchEntries that keeps two texts, a Mutex, a
 * CachedEstimate, a Triple, a list and the long RoomEntryEntity across suspensions. The
 * constructor sets this$0 and passes the caller's completion to ContinuationImpl; owner stays
 * null.
 */
package app.tensor;

import kotlin.Triple;
import java.util.List;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncPageContinuation extends ContinuationImpl {

    public SurvivalRepository owner;
    public String firstText;
    public String secondText;

    public Mutex mutex;
    public CachedEstimate estimate;

    public Triple cosaA;
    public List cosaB;

    public final SurvivalRepository this$0;
    public int zero;                     // label
    public Object result;                  // last resume

    public long RoomEntryEntity;

    public SyncPageContinuation(SurvivalRepository this$0, Continuation completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;                                            // save result
        this.zero |= Integer.MIN_VALUE;                               // label bit31
        // All three leading arguments are null, so the resumed call has only this object's fields
        // to go on.
        return this$0.fetchEntries(null, null, null, this);  // re-enter stub
    }
}
