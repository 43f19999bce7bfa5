/*
 * Suspend function that pairs a List with a TournamentWindow2 into a kotlin Pair. invoke builds a
 * fresh instance of arity 3 with the same variant, stores the list and the cast window on it, and
 * runs invokeSuspend at once. Both variants return the same Pair: first the list, then the window.
 */
package app.ui2;

import a.a_2;
import tournament.TournamentWindow2;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ListStatePairer extends SuspendLambda implements Function3<List<? extends Object>, Object, Continuation<? super Pair<? extends List<Object>, TournamentWindow2>>, Object> {
    public List pairings;
    public TournamentWindow2 stage;
    /**
     * Handed on unchanged to every instance that invoke creates.
     */
    public final int variant;

    public ListStatePairer(int i, Continuation continuation, int i6) {
        super(i, continuation);
        this.variant = i6;
    }

    @Override
    public final Object invoke(List<? extends Object> list, Object obj, Continuation<? super Pair<? extends List<Object>, TournamentWindow2>> continuation) {
        if (this.variant != 0) {
            ListStatePairer justMatches = new ListStatePairer(3, continuation, this.variant);
            justMatches.pairings = list;
            // A value of any other type throws ClassCastException; null passes the cast and
            // becomes the Pair's second element.
            justMatches.stage = (TournamentWindow2) obj;
            return justMatches.invokeSuspend(Unit.INSTANCE);
        }
        ListStatePairer listStatePairer = new ListStatePairer(3, continuation, 0);
        listStatePairer.pairings = list;
        listStatePairer.stage = (TournamentWindow2) obj;
        return listStatePairer.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.variant != 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            a_2.G0(obj);
            // Example: list [m1, m2] with CURRENT yields Pair([m1, m2], CURRENT); the list is
            // stored exactly as given.
            return new Pair(this.pairings, this.stage);
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(obj);
        return new Pair(this.pairings, this.stage);
    }
}
