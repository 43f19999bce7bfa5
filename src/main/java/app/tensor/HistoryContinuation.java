package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;

/**
 * State of a suspended AppUtils.insertGibSnapsCapped call. The dao and key are held here between
 * resumptions, not in the arguments.
 */
public final class HistoryContinuation extends X3.c_2 {
    public HistoryDao dao;
    public Object key;
    public Object result;
    public int label;

    public HistoryContinuation(V3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertGibSnapsCapped(null, null, this);
    }
}
