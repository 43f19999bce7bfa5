/*
 * Flow collector that turns each emitted value into a new value for one MutableStateFlow, with
 * kind picking the conversion. Kinds 0 to 2 reshape a List of ReadyCard, kind 3 passes the value
 * through, and the remaining kinds read one field from a catalog or balances object that may be
 * null. Every branch sets the flow and returns Unit without suspending, so each emission replaces
 * the previous state.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.TokenSwapCatalog;
import app.market.TensorBalances;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import xyz.elmetor.gibmemestrategist.schemes.CardProjection;
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard;
import kotlin.collections.CollectionsKt;

public final class StateFlowUpdater implements FlowCollector {
    /**
     * Selects the conversion; any value outside 0 to 5 uses the projection branch.
     */
    public final int kind;
    public final MutableStateFlow stateFlow;

    public StateFlowUpdater(final MutableStateFlow stateFlow, final int kind) {
        this.kind = kind;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (kind) {
            case 0: {
                final Iterable iterable = (List) o;
                // mapCapacity sizes the map for the list length so it need not grow, and the
                // capacity is raised to at least 16.
                final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                final int size = capacity < 16 ? 16 : capacity;
                final Map linkedHashMap = new LinkedHashMap<>(size);
                for (final Object item : iterable) {
                    // Keyed by card id in list order; a repeated id keeps its first position but
                    // takes the later card as its value.
                    linkedHashMap.put(((ReadyCard) item).getId(), item);
                }
                this.stateFlow.setValue(linkedHashMap);
                return Unit.INSTANCE;
            }
            case 1: {
                final Iterable iterable = (List) o;
                final ArrayList<ReadyCard> destination = new ArrayList<>();
                for (final Object item : iterable) {
                    final ReadyCard readyCard = (ReadyCard) item;
                    // Cards whose name and display name are both empty are dropped.
                    if (readyCard.getName().length() > 0 || readyCard.getDisplayName().length() > 0) {
                        destination.add(readyCard);
                    }
                }
                final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(destination, 10));
                final int size = capacity < 16 ? 16 : capacity;
                final Map collection = new LinkedHashMap<>(size);
                for (final ReadyCard readyCard2 : destination) {
                    final String m = readyCard2.getId();
                    String c = readyCard2.getDisplayName();
                    // An empty display name falls back to the name; a display name of "" and a
                    // name of "Ace" store "Ace".
                    if (c.length() == 0) {
                        c = readyCard2.getName();
                    }
                    collection.put(m, c);
                }
                this.stateFlow.setValue(collection);
                return Unit.INSTANCE;
            }
            case 2: {
                final Iterable iterable = (List) o;
                final List<Pair<String, Double>> pairs = new ArrayList<>();
                for (final ReadyCard readyCard3 : (Iterable<ReadyCard>) iterable) {
                    final Number j = readyCard3.getAmount();
                    Pair<String, Double> pair;
                    // Cards with a null amount are left out of the map rather than stored as zero.
                    if (j != null) {
                        final double doubleValue = j.doubleValue();
                        final String id = readyCard3.getId();
                        final Double value = new Double(doubleValue);
                        pair = new Pair<>(id, value);
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                // toMap keeps the last amount for a repeated id.
                final Map o6 = MapsKt.toMap(pairs);
                this.stateFlow.setValue(o6);
                return Unit.INSTANCE;
            }
            case 3:
                // Kind 3 stores the emitted value as it is, including null.
                this.stateFlow.setValue(o);
                return Unit.INSTANCE;
            case 4: {
                final TokenSwapCatalog catalog = (TokenSwapCatalog) o;
                // A null catalog publishes an empty list instead of null.
                final Object history = catalog != null ? catalog.getSolHistory() : EmptyList.INSTANCE;
                this.stateFlow.setValue(history);
                return Unit.INSTANCE;
            }
            case 5: {
                final TensorBalances balances = (TensorBalances) o;
                // A null balances object publishes null.
                final Long lamports = balances != null ? balances.getWalletSolLamports() : null;
                this.stateFlow.setValue(lamports);
                return Unit.INSTANCE;
            }
            default: {
                final TokenSwapCatalog catalog = (TokenSwapCatalog) o;
                // Default branch: a null catalog publishes null, otherwise its projection.
                final CardProjection projection = catalog != null ? catalog.getSolProjection() : null;
                this.stateFlow.setValue(projection);
                return Unit.INSTANCE;
            }
        }
    }
}
