/*
 * One class serving two functions over a map keyed by a page code and an int, with the variant
 * given at construction deciding which. Variant 0 returns the list stored under the key, and
 * variant 1 returns whether the key exists. In both, PageMode.UPCOMING short-circuits without a
 * lookup. invoke passes its own variant to each new instance, so the choice holds across calls.
 */
package app.ui2;

import java.util.List;
import java.util.Map;

import a.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function4;

public final class UpcomingFilter extends X3.j_2 implements Function4<Object, Object, Object, Object, Object> {
    /**
     * cssSelector holds the PageMode, getMoreInfoButtonLabel the map and getServerName the int,
     * each copied in by invoke.
     */
    public PageMode cssSelector;
    public Map getMoreInfoButtonLabel;
    public int getServerName;
    public final int variant;

    /**
     * The first argument goes to the base class as arity, and invoke always passes 4.
     */
    public UpcomingFilter(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.variant;
        Map fifaSnapshotStorage2 = (Map) obj;
        PageMode architectureOffsetRange2 = (PageMode) obj2;
        int intValue = ((Number) obj3).intValue();
        Continuation continuation = (Continuation) obj4;
        // The two branches differ only in the variant given to the new instance.
        switch (i) {
            case 0:
                UpcomingFilter panelFilter = new UpcomingFilter(4, continuation, 0);
                panelFilter.getMoreInfoButtonLabel = fifaSnapshotStorage2;
                panelFilter.cssSelector = architectureOffsetRange2;
                panelFilter.getServerName = intValue;
                return panelFilter.invokeSuspend(Unit.INSTANCE);
            default:
                UpcomingFilter diagnosticsMarkRow = new UpcomingFilter(4, continuation, 1);
                diagnosticsMarkRow.getMoreInfoButtonLabel = fifaSnapshotStorage2;
                diagnosticsMarkRow.cssSelector = architectureOffsetRange2;
                diagnosticsMarkRow.getServerName = intValue;
                return diagnosticsMarkRow.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.G0(obj);
                Map effectiveRow = this.getMoreInfoButtonLabel;
                PageMode status = this.cssSelector;
                int renderButtonLabel = this.getServerName;
                // UPCOMING skips the lookup and returns EmptyList.INSTANCE; a missing key or a null value
                // returns the same.
                PageMode upcoming = PageMode.UPCOMING;
                List emptyList = EmptyList.INSTANCE;
                // The key joins the mode's code and the int with #, so code X and 2 give X#2. A
                // null map, or a null mode, throws NullPointerException here.
                if (status != upcoming && (emptyList = (List) effectiveRow.get(status.code + "#" + renderButtonLabel)) == null) {
                    return EmptyList.INSTANCE;
                }
                return emptyList;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.G0(obj);
                Map effectiveRow2 = this.getMoreInfoButtonLabel;
                PageMode status2 = this.cssSelector;
                // UPCOMING gives true without a lookup. Otherwise the result is true only when the
                // same code#int key is present, even with a null value in maps that keep null
                // values.
                return status2 == PageMode.UPCOMING || effectiveRow2.containsKey(status2.code + "#" + this.getServerName);
        }
    }
}
