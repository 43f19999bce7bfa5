/*
 * Continuation for CardRepository.pollScanStatus that keeps the longs elapsedMillis and
 * paddingHelper between suspensions. this$0 is the repository fixed by the constructor, and owner
 * is a separate field that the constructor leaves null.
 */
package app.tensor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerStepContinuation extends ContinuationImpl {
    public CardRepository owner;

    public long elapsedMillis;
    public long paddingHelper;
    public final CardRepository this$0;
    public int zero;                     // coroutine label
    public Object result;                  // last resume value

    public OwnerStepContinuation(CardRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;                                            // save result
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the rest, so label 3 becomes
        // -2147483645.
        this.zero |= Integer.MIN_VALUE;                               // set high-bit label
        return this$0.pollScanStatus(this);                         // re-enter stub
    }
}
