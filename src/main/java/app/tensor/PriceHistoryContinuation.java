package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;

/**
 * State of a suspended AppUtils.insertPriceSnapCapped call. The dao and entity are held here
 * between resumptions, not in the arguments.
 */
public final class PriceHistoryContinuation extends X3.c_2 {
    public HistoryDao dao;
    public PriceHistoryEntity entity;
    public Object result;
    public int label;

    public PriceHistoryContinuation(V3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertPriceSnapCapped(null, null, this);
    }
}
