/*
 * Holds what TensorRepository.submitEntries needs across a suspension: a TournamentWindow2, an
 * iterator, a text, an entry list and the ints cosaA and cosaB, with zero as the label. Resuming
 * stores the value, sets bit 31 of zero and calls submitEntries(null, null, this).
 */
package app.tensor;

import java.util.Iterator;
import java.util.List;
import tournament.TournamentWindow2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupIterationContinuation extends ContinuationImpl {
    public int zero, cosaA, cosaB;
    public TournamentWindow2 window; public Iterator iterator;
    public TensorRepository owner;  // outer
    public String text;
    public List entries;
    public Object result; 	       // last resume
    public final TensorRepository owner2;
    public GroupIterationContinuation(TensorRepository owner2, ContinuationImpl completion){
        super(completion);
        this.owner2 = owner2;
    }

    @Override public final Object invokeSuspend(Object obj){
        this.result=obj;zero|=Integer.MIN_VALUE;return owner2.submitEntries(null,null,this);
    }
}
