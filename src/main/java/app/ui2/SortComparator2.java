/*
 * Comparator whose variant chooses the sort key for bids or listings, reading a map from a Compose
 * state on every lookup. Variant 0 orders UserBids by bid price minus the floor value stored for
 * the bid's state key, using 0 when no entry or floor exists. Variants 1 and 3 order UserListings
 * by ComponentsKt.remainingTime, with null replaced by Long.MAX_VALUE. Variant 2 and every other
 * value order by ComponentsKt.positionInList. For listings, the competing-listings response is
 * found through the ticker passed to HashCombiner.toUpperCaseChecked with Locale.ROOT. Every key
 * pair goes through BidComposables.compareNullable.
 */
package app.ui2;

import app.actions.HashCombiner;
import app.market.CompetingListingsResponse;
import app.market.UserBid;
import app.market.UserListing;
import app.ui.BidComposables;
import app.ui4.ComponentsKt;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class SortComparator2 implements Comparator {
    /**
     * Chooses the key: 0 for bid price over floor, 1 or 3 for remaining time, any other value for
     * list position.
     */
    public final int variant;
    /**
     * Read through getValue on each lookup, so every comparison sees the map the state holds at
     * that moment; its values are ScopeCacheEntry for bids and CompetingListingsResponse for
     * listings.
     */
    public final MutableState lookupState;

    public SortComparator2(MutableState state, int i) {
        this.variant = i;
        this.lookupState = state;
    }

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        int compareNullable;
        switch (this.variant) {
            case 0:
                UserBid userBid = (UserBid) t;
                State state0 = this.lookupState;
                // Bids are looked up by getBidStatePda; a missing entry or a null
                // floorCollectionExt makes the key 0.
                ScopeCacheEntry scopeCacheEntry = (ScopeCacheEntry) ((Map) state0.getValue()).get(userBid.getBidStatePda());
                Long lValueOf = scopeCacheEntry != null ? scopeCacheEntry.floorCollectionExt : null;
                // A price of 5,000 lamports against a floor of 4,200 gives 800; a price below the
                // floor gives a negative key.
                Long lValueOf2 = lValueOf != null ? Long.valueOf(userBid.getPriceLamports() - lValueOf.longValue()) : 0L;
                UserBid userBid2 = (UserBid) t2;
                ScopeCacheEntry scopeCacheEntry2 = (ScopeCacheEntry) ((Map) state0.getValue()).get(userBid2.getBidStatePda());
                Long lValueOf3 = scopeCacheEntry2 != null ? scopeCacheEntry2.floorCollectionExt : null;
                compareNullable = BidComposables.compareNullable(lValueOf2, lValueOf3 != null ? Long.valueOf(userBid2.getPriceLamports() - lValueOf3.longValue()) : 0L);
                break;
            case 1:
                UserListing userListing = (UserListing) t;
                State state1 = this.lookupState;
                Map map1 = (Map) state1.getValue();
                String ticker1 = userListing.getTicker();
                // A null ticker looks up the null key; otherwise the key is the ticker converted
                // by toUpperCaseChecked with Locale.ROOT.
                CompetingListingsResponse competingListingsResponse = (CompetingListingsResponse) map1.get(ticker1 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", ticker1, Locale.ROOT, "toUpperCase(...)") : null);
                Long lRemainingTime = ComponentsKt.remainingTime(userListing, competingListingsResponse);
                // A listing with no remaining time gets Long.MAX_VALUE, the largest possible key.
                if (lRemainingTime == null) {
                    lRemainingTime = Long.MAX_VALUE;
                }
                Long l = lRemainingTime;
                UserListing otherListing1 = (UserListing) t2;
                Map otherMap1 = (Map) state1.getValue();
                String otherTicker1 = otherListing1.getTicker();
                CompetingListingsResponse competingListingsResponse2 = (CompetingListingsResponse) otherMap1.get(otherTicker1 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", otherTicker1, Locale.ROOT, "toUpperCase(...)") : null);
                Long lRemainingTime2 = ComponentsKt.remainingTime(otherListing1, competingListingsResponse2);
                // Both sides get the same default, so two listings without a time have equal keys.
                compareNullable = BidComposables.compareNullable(l, lRemainingTime2 != null ? lRemainingTime2 : Long.MAX_VALUE);
                break;
            case 2:
                UserListing userListing2 = (UserListing) t;
                State state2 = this.lookupState;
                Map map2 = (Map) state2.getValue();
                String ticker2 = userListing2.getTicker();
                CompetingListingsResponse competingListingsResponse3 = (CompetingListingsResponse) map2.get(ticker2 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", ticker2, Locale.ROOT, "toUpperCase(...)") : null);
                // Position keys go to compareNullable as they are, null included, so its null
                // handling decides where listings without a position land.
                Long lPositionInList = ComponentsKt.positionInList(userListing2, competingListingsResponse3);
                UserListing otherListing2 = (UserListing) t2;
                Map otherMap2 = (Map) state2.getValue();
                String otherTicker2 = otherListing2.getTicker();
                CompetingListingsResponse competingListingsResponse4 = (CompetingListingsResponse) otherMap2.get(otherTicker2 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", otherTicker2, Locale.ROOT, "toUpperCase(...)") : null);
                compareNullable = BidComposables.compareNullable(lPositionInList, ComponentsKt.positionInList(otherListing2, competingListingsResponse4));
                break;
            // Same key as variant 1: remaining time, with null treated as Long.MAX_VALUE.
            case 3:
                UserListing userListing3 = (UserListing) t;
                State state3 = this.lookupState;
                Map map3 = (Map) state3.getValue();
                String ticker3 = userListing3.getTicker();
                CompetingListingsResponse competingListingsResponse5 = (CompetingListingsResponse) map3.get(ticker3 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", ticker3, Locale.ROOT, "toUpperCase(...)") : null);
                Long lRemainingTime3 = ComponentsKt.remainingTime(userListing3, competingListingsResponse5);
                if (lRemainingTime3 == null) {
                    lRemainingTime3 = Long.MAX_VALUE;
                }
                Long l2 = lRemainingTime3;
                UserListing otherListing3 = (UserListing) t2;
                Map otherMap3 = (Map) state3.getValue();
                String otherTicker3 = otherListing3.getTicker();
                CompetingListingsResponse competingListingsResponse6 = (CompetingListingsResponse) otherMap3.get(otherTicker3 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", otherTicker3, Locale.ROOT, "toUpperCase(...)") : null);
                Long lRemainingTime4 = ComponentsKt.remainingTime(otherListing3, competingListingsResponse6);
                compareNullable = BidComposables.compareNullable(l2, lRemainingTime4 != null ? lRemainingTime4 : Long.MAX_VALUE);
                break;
            // Variant 2 and any value other than 0, 1 and 3 end up here and order by list
            // position, just like case 2.
            default:
                UserListing userListing4 = (UserListing) t;
                State state4 = this.lookupState;
                Map map4 = (Map) state4.getValue();
                String ticker4 = userListing4.getTicker();
                CompetingListingsResponse competingListingsResponse7 = (CompetingListingsResponse) map4.get(ticker4 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", ticker4, Locale.ROOT, "toUpperCase(...)") : null);
                Long lPositionInList2 = ComponentsKt.positionInList(userListing4, competingListingsResponse7);
                UserListing otherListing4 = (UserListing) t2;
                Map otherMap4 = (Map) state4.getValue();
                String otherTicker4 = otherListing4.getTicker();
                CompetingListingsResponse competingListingsResponse8 = (CompetingListingsResponse) otherMap4.get(otherTicker4 != null ? HashCombiner.toUpperCaseChecked(Locale.ROOT, "ROOT", otherTicker4, Locale.ROOT, "toUpperCase(...)") : null);
                compareNullable = BidComposables.compareNullable(lPositionInList2, ComponentsKt.positionInList(otherListing4, competingListingsResponse8));
                break;
        }
        // Returned unchanged, so the direction of the order is whatever compareNullable gives for
        // the two keys.
        return compareNullable;
    }
}
