/*
 * Keeps the resume state of a suspended DeckViewModel.recomputeSuggestions call, with fields for a
 * view model, two objects and an index belonging to that call; invokeSuspend records the resumed
 * value and re-enters the static recomputeSuggestions with this continuation.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation3 extends ContinuationImpl {
    public DeckViewModel savedViewModel;
    public Object savedFirst;
    public Object savedSecond;
    public Integer savedIndex;
    public Object result;
    public int label;
    public final DeckViewModel viewModel;

    public RefreshContinuation3(DeckViewModel deckViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = deckViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks that the call is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return DeckViewModel.recomputeSuggestions(this.viewModel, null, null, null, this);
    }
}
