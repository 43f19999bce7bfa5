/*
 * Three-argument suspend lambda that receives a set of selected ids and a list of items. It keeps
 * only the items whose id is in the set, then gathers the non-null tickers from each kept item's
 * entry cards. Each item that yields exactly three tickers adds one element to the result, in
 * input order. The body never suspends, so invokeSuspend returns the finished list directly.
 */
package app.ui2;

import app.tensor.TournamentEntriesTrio;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Keeps the items whose id is selected and collects their card tickers; only items with exactly
// three tickers are returned, as a trio (variant 0) or as the plain ticker list (variant 1)
public final class MintFilterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * 0 wraps each three-ticker list in a TournamentEntriesTrio; any other value returns the bare
     * list.
     */
    public final int variant;
    /**
     * Bound per call by invoke: items comes from the second argument and ids from the first.
     */
    public List items;
    public Set ids;

    public MintFilterLambda(int arity, Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    /**
     * Each call builds a fresh instance with the same variant, binds the arguments to it and runs
     * its body at once with Unit as the resume value, so no state carries over between calls.
     */
    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (variant) {
            case 0: {
                MintFilterLambda lambda = new MintFilterLambda(3, (Continuation) a3, 0);
                lambda.ids = (Set) a1;
                lambda.items = (List) a2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                MintFilterLambda lambda = new MintFilterLambda(3, (Continuation) a3, 1);
                lambda.ids = (Set) a1;
                lambda.items = (List) a2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result; with Unit it passes straight
                // through.
                ResultKt.throwOnFailure(obj);
                Set selectedIds = (Set) this.ids;
                Iterable allItems = this.items;

                ArrayList selectedItems = new ArrayList();
                for (Object item : allItems) {
                    int itemId = ((ItemModel) item).id;
                    // Ids are boxed to Integer for the set lookup, so an empty set keeps no items
                    // and the result is an empty list.
                    if (selectedIds.contains(new Integer(itemId))) {
                        selectedItems.add(item);
                    }
                }

                ArrayList result = new ArrayList();
                for (ItemModel item : (ArrayList<ItemModel>) selectedItems) {
                    Iterable entries = item.entries;
                    TournamentEntriesTrio trio = null;

                    ArrayList valid = new ArrayList();
                    for (EntryRecord entry : (Iterable<EntryRecord>) entries) {
                        EntryCardModel card = entry.card;
                        String mint = card.ticker();
                        // Null tickers are skipped before counting. For example, tickers A, null,
                        // B, C count as three and are kept, while A, B or A, B, C, D are dropped.
                        if (mint != null) {
                            valid.add(mint);
                        }
                    }

                    if (valid.size() == 3) {
                        // The trio's first constructor argument is null and its second is the
                        // three-ticker list.
                        trio = new TournamentEntriesTrio(null, valid);
                    }

                    if (trio != null) {
                        result.add(trio);
                    }
                }
                return result;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Set selectedIds = (Set) this.ids;
                Iterable allItems = this.items;

                ArrayList selectedItems = new ArrayList();
                for (Object item : allItems) {
                    int itemId = ((ItemModel) item).id;
                    if (selectedIds.contains(new Integer(itemId))) {
                        selectedItems.add(item);
                    }
                }

                ArrayList result = new ArrayList();
                for (ItemModel item : (ArrayList<ItemModel>) selectedItems) {
                    Iterable entries = item.entries;

                    ArrayList valid = new ArrayList();
                    for (EntryRecord entry : (Iterable<EntryRecord>) entries) {
                        EntryCardModel card = entry.card;
                        String mint = card.ticker();
                        if (mint != null) {
                            valid.add(mint);
                        }
                    }

                    // This applies the same exactly-three rule as variant 0, but adds the ticker
                    // list itself.
                    if (valid.size() == 3) {
                        result.add(valid);
                    }
                }
                return result;
            }
        }
    }
}
