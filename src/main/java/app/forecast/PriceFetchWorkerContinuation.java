/*
 * Suspension state for PriceFetchWorker.doWork. It holds the worker, the value delivered on
 * resumption and fields doWork can fill before suspending. On resume it passes itself back into
 * doWork so the state machine continues where it stopped.
 */
package app.forecast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import xyz.elmetor.gibmemestrategist.engines.PriceFetchWorker;

public final class PriceFetchWorkerContinuation extends ContinuationImpl {
    public long savedLong;
    public Object result;
    public int resultState;
    public PriceFetchWorker fetchWorker;
    public final PriceFetchWorker worker;

    public PriceFetchWorkerContinuation(final PriceFetchWorker priceFetchWorker, final Continuation completion) {
        super(completion);
        this.worker = priceFetchWorker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // The result is stored before re-entering so doWork can read it at the point where it
        // resumes.
        this.result = result;
        // High bit marks the call as a resumption.
        this.resultState |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
