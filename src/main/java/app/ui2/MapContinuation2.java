/*
 * Keeps the resume state of a suspended UserViewModel.runScan call, with fields for a view model,
 * a DorraViaResult and a map belonging to that call; invokeSuspend records the resumed value and
 * re-enters runScan with this object as the continuation.
 */
package app.ui2;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import dorravia.DorraViaResult;

public final class MapContinuation2 extends ContinuationImpl {
    public UserViewModel savedViewModel;
    public DorraViaResult scanResult;
    public Map savedMap;
    public int label;
    public Object result;
    public final UserViewModel viewModel;

    public MapContinuation2(UserViewModel userViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks that the call is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.runScan(null, null, this);
    }
}
