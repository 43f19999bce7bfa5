/*
 * Continuation for CardRepository.applyScanResult. It holds a LinkedHashMap and a DorraViaResult
 * across suspensions, and each resume calls applyScanResult(null, this).
 */
package app.tensor;

import java.util.LinkedHashMap;
import dorravia.DorraViaResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapshotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public LinkedHashMap savedMap;
    public DorraViaResult savedMutex;
    public CardRepository savedDao;
    public final CardRepository dao;

    public SnapshotContinuation(CardRepository cardRepository, ContinuationImpl continuation) {
        super(continuation);
        this.dao = cardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells applyScanResult this object is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.dao.applyScanResult(null, this);
    }
}
