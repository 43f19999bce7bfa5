package kotlinx.coroutines.android;

import app.tensor.HistoryDao_Impl;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;

/**
 * R8-merged lambda group: the blocks that HistoryDao_Impl hands to withTransaction. Each runs one
 * of HistoryDao's @Transaction default bodies on the DAO: 2 price gated, 3 long gated, 4 gib
 * gated, 5 the windowed gib batch.
 */
public final class b_2 implements Function1<Continuation<Object>, Object> {
    private final int id;
    private final HistoryDao_Impl dao;
    private final Object arg;

    public b_2(int id, HistoryDao_Impl dao, Object arg) {
        this.id = id;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public Object invoke(Continuation<Object> continuation) {
        switch (this.id) {
            case 2:
                return HistoryDao.DefaultImpls.insertPriceSnapGated(this.dao, (PriceHistoryEntity) this.arg, continuation);
            case 3:
                return HistoryDao.DefaultImpls.insertLongSnapGated(this.dao, (LongHistoryEntity) this.arg, continuation);
            case 4:
                return HistoryDao.DefaultImpls.insertGibSnapGated(this.dao, (GibHistoryEntity) this.arg, continuation);
            default:
                return HistoryDao.DefaultImpls.insertGibSnapsAll(this.dao, (List<GibHistoryEntity>) this.arg, continuation);
        }
    }
}
