/*
 * Four-argument suspend lambda that combines two lists with a TournamentWindow2 value, with kind
 * choosing both the argument order and the result. Kind 0 returns the three values as a Triple;
 * any other kind returns one list, picked by whether the window is CURRENT. invoke stores the cast
 * arguments in a fresh instance of the same kind and runs it at once, so it never suspends.
 */
package app.ui2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import tournament.TournamentWindow2;

public final class SelectListContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public TournamentWindow2 window;
    public List firstList;
    public List secondList;
    /**
     * Fixed at construction; 0 selects the Triple branch and every other value selects the window
     * branch.
     */
    public final int kind;

    public SelectListContinuation(final int arity, final Continuation continuation, final int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (kind) {
            case 0: {
                // Kind 0 takes a list, the window, then a second list.
                final List list = (List) o;
                final TournamentWindow2 window = (TournamentWindow2) o2;
                final List list2 = (List) o3;
                final Continuation continuation = (Continuation) o4;
                final SelectListContinuation selectListContinuation = new SelectListContinuation(4, continuation, 0);
                selectListContinuation.firstList = list;
                selectListContinuation.window = window;
                selectListContinuation.secondList = list2;
                return selectListContinuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Non-zero kinds take the window first, then the two lists.
                final TournamentWindow2 window = (TournamentWindow2) o;
                final List list = (List) o2;
                final List list2 = (List) o3;
                final Continuation continuation = (Continuation) o4;
                final SelectListContinuation selectListContinuation = new SelectListContinuation(4, continuation, 1);
                selectListContinuation.window = window;
                selectListContinuation.firstList = list;
                selectListContinuation.secondList = list2;
                return selectListContinuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(o);
                final List firstList = this.firstList;
                final TournamentWindow2 window = this.window;
                final List secondList = this.secondList;
                // Output keeps kind 0's argument order: (first list, window, second list).
                return new Triple(firstList, window, secondList);
            }
            default: {
                // A failed earlier result is rethrown before the list is chosen.
                ResultKt.throwOnFailure(o);
                final TournamentWindow2 window = this.window;
                final List firstList = this.firstList;
                final List secondList = this.secondList;
                // CURRENT picks the second list; any other window, including null, picks the
                // first.
                return window == TournamentWindow2.CURRENT ? secondList : firstList;
            }
        }
    }
}
