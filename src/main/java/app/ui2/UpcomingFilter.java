package app.ui2;

import java.util.List;
import java.util.Map;

import app.ui3.a_2;

public final class UpcomingFilter extends X3.j_2 implements e4.g_2 {
    public PageMode cssSelector;
    public Map getMoreInfoButtonLabel;
    public int getServerName;
    public final int variant;

    /**
     * variant picks the body: 0 returns the matching list, and any other value runs a presence
     * check.
     */
    public UpcomingFilter(int i, V3.e_2 continuation, int i2) {
        this.variant = i2;
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.variant;
        Map fifaSnapshotStorage2 = (Map) obj;
        PageMode architectureOffsetRange2 = (PageMode) obj2;
        int intValue = ((Number) obj3).intValue();
        V3.e_2 continuation = (V3.e_2) obj4;
        switch (i) {
            case 0:
                UpcomingFilter panelFilter = new UpcomingFilter(4, continuation, 0);
                panelFilter.getMoreInfoButtonLabel = fifaSnapshotStorage2;
                panelFilter.cssSelector = architectureOffsetRange2;
                panelFilter.getServerName = intValue;
                return panelFilter.invokeSuspend(Q3.n_2.a);
            default:
                UpcomingFilter diagnosticsMarkRow = new UpcomingFilter(4, continuation, 1);
                diagnosticsMarkRow.getMoreInfoButtonLabel = fifaSnapshotStorage2;
                diagnosticsMarkRow.cssSelector = architectureOffsetRange2;
                diagnosticsMarkRow.getServerName = intValue;
                return diagnosticsMarkRow.invokeSuspend(Q3.n_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
                a_2.G0(obj);
                Map effectiveRow = this.getMoreInfoButtonLabel;
                PageMode status = this.cssSelector;
                int renderButtonLabel = this.getServerName;
                // UPCOMING skips the lookup and returns R3.w_2.a; a missing key or a null value
                // returns the same.
                PageMode upcoming = PageMode.UPCOMING;
                List emptyList = R3.w_2.a;
                // The key is code, then "#", then the int, so code C with 3 gives "C#3". A null
                // status throws at status.code.
                if (status != upcoming && (emptyList = (List) effectiveRow.get(status.code + "#" + renderButtonLabel)) == null) {
                    return R3.w_2.a;
                }
                return emptyList;
            default:
                W3.a_2 suspended2 = W3.a_2.COROUTINE_SUSPENDED;
                a_2.G0(obj);
                Map effectiveRow2 = this.getMoreInfoButtonLabel;
                PageMode status2 = this.cssSelector;
                // True exactly when case 0 would find an entry. A key mapped to null is still true
                // here, while case 0 falls back.
                return status2 == PageMode.UPCOMING || effectiveRow2.containsKey(status2.code + "#" + this.getServerName);
        }
    }
}
