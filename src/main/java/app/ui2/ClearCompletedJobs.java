/*
 * A coroutine body that gathers the mint of every UserListing currently held in the tensor
 * repository's errorFlow and removes those mints from the owner's tierMutableFlow set. It reads
 * the error list once, turns the mints into a set, and writes back through a compare-and-set loop.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.market.UserListing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ClearCompletedJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TensorSniperViewModel owner;

    public ClearCompletedJobs(TensorSniperViewModel owner, Continuation continuation) {
        super(2, continuation);
	this.owner = owner;
    }

    /**
     * Builds a fresh instance bound to the same owner; the scope argument is not stored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCompletedJobs(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body at once with Unit as the resumed value.
        return ((ClearCompletedJobs) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        a.a_2.G0(obj);

	TensorSniperViewModel owner = this.owner;
	Iterable errors = (Iterable) owner.tensorRepository.errorFlow.getValue();
        // Presized to the errors' size when the Iterable is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(errors, 10));
	
	Iterator iterator = errors.iterator();
	while (iterator.hasNext()) {
		arrayList.add(((UserListing) iterator.next()).getMint());
	}
	// Duplicates collapse here: three errored listings sharing two mints give a set of two.
	Set<String> mints = CollectionsKt.toSet(arrayList);
	// Skips the write when nothing is in error, so the flow is not touched.
	if (true ^ mints.isEmpty()) {
		MutableStateFlow tierMutableFlow = owner.tierMutableFlow;
                Set set;
                // Rereads and retries if another writer changed the set between read and write, so
                // that concurrent update is not lost.
                do {
			set = (Set)tierMutableFlow.getValue();

		} while (!tierMutableFlow.compareAndSet(set, SetsKt.minus(set, mints)));
	}

        return Unit.INSTANCE;
    }
}
