/*
 * Fields for a suspended BatchLookup.lookup call, with owner as the lookup to resume.
 * invokeSuspend stores the resumed value in result, then calls owner.lookup again with a null
 * first argument and this continuation.
 */
package app.ui2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {

    public BatchLookup self;

    public String name;

    public Set keys;

    public Map values;

    public Iterator iterator;

    public String currentKey;

    public Object result;

    public int label;

    public final BatchLookup owner;

    public LookupContinuation(BatchLookup batchLookup, Continuation continuation) {
        super(continuation);
        this.owner = batchLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns on bit 31 only, so the lower label bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lookup(null, this);
    }
}
