/*
 * Resume state for UserViewModel.scanWallet, keeping the view model and a Map in L$0 and L$1
 * across suspension.
 */
package app.ui2;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMapContinuation extends ContinuationImpl {
    public UserViewModel L$0;
    public Map L$1;
    public Object result;
    public int label;
    public final UserViewModel this$0;

    public LoadMapContinuation(UserViewModel userViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // scanWallet is called statically, with the view model as receiver and a null second
        // argument.
        return UserViewModel.scanWallet(this.this$0, null, this);
    }
}
