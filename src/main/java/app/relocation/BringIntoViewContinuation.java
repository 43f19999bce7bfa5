/*
 * Suspension state for BringIntoViewRequesterImpl.bringIntoView. It keeps the requester, a result
 * slot and fields for a rectangle, an item array, an index and a count that the method can save.
 * On resume it calls bringIntoView again with this continuation so execution picks up at its
 * label.
 */
package app.relocation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.geometry.BoundsRect;

public final class BringIntoViewContinuation extends ContinuationImpl {
   public BoundsRect savedRect;
   public Object[] savedItems;
   public int savedIndex;
   public int savedCount;
   public Object result;
   public int label;
   public final BringIntoViewRequesterImpl requester;

   public BringIntoViewContinuation(final BringIntoViewRequesterImpl requester, final Continuation completion) {
      super(completion);
      this.requester = requester;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // High bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.requester.bringIntoView(null, this);
   }
}
