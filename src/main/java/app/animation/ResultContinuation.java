/*
 * A continuation object that lets AuthStatusComponents.execute resume using this instance and its
 * fields.
 */
package app.animation;

import app.data.DataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public DataSource mLastRenderedUserText;

    public long degree;

    public long mAnimationScale;

    public int mCandidateEnd;

    public int mBestComposingSpan;

    public Object tag;
    public int label;

    public Object invokeSuspend(Object obj) {
        this.tag = obj;
        // Setting the sign bit of label marks a resume, and tag holds the delivered result.
        // execute is then re-entered with null and zero arguments and this continuation as the
        // last one.
        this.label |= Integer.MIN_VALUE;
        return AuthStatusComponents.execute(
                null, 0L, 0L, 0, null, this);
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
