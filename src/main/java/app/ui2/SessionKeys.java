/*
 * Creates five Compose lambdas once, at class load, each wrapping one of the ActionHandler entries
 * ACTION_2 through ACTION_6 in field order. Each integer is the group key passed to the Compose
 * runtime, and false marks each lambda untracked. The fields are final and set only in this static
 * block.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SessionKeys {
    public static final ComposableLambda sessionKey;
    public static final ComposableLambda tokenKey;
    public static final ComposableLambda userKey;
    public static final ComposableLambda deviceKey;
    public static final ComposableLambda refreshKey;

    static {
        ActionHandler action2 = ActionHandler.ACTION_2;
        sessionKey = ComposableLambdaKt.composableLambdaInstance(2100338346, false, action2);
        ActionHandler action3 = ActionHandler.ACTION_3;
        tokenKey = ComposableLambdaKt.composableLambdaInstance(370529506, false, action3);
        ActionHandler action4 = ActionHandler.ACTION_4;
        userKey = ComposableLambdaKt.composableLambdaInstance(-1217159143, false, action4);
        ActionHandler action5 = ActionHandler.ACTION_5;
        deviceKey = ComposableLambdaKt.composableLambdaInstance(1817295119, false, action5);
        ActionHandler action6 = ActionHandler.ACTION_6;
        refreshKey = ComposableLambdaKt.composableLambdaInstance(1783397702, false, action6);
    }
}
