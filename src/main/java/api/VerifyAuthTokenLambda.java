/*
 * Suspend lambda that exchanges a signed wallet message for an auth token. invoke makes a fresh
 * copy bound to the caller's continuation and runs it; the body posts the wallet, signature and
 * message as JSON to the verify endpoint through ApiClient.postJson and returns the response's
 * token string. Any failure propagates as a thrown exception.
 */
package api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class VerifyAuthTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String wallet;
    public final String signature;
    public final String message;
    public final ApiClient client;

    public VerifyAuthTokenLambda(String wallet, String signature, String message, ApiClient client, Continuation completion) {
        super(2, completion);
        this.wallet = wallet;
        this.signature = signature;
        this.message = message;
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VerifyAuthTokenLambda(this.wallet, this.signature, this.message, this.client, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((VerifyAuthTokenLambda) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed resume result before the request is built.
            ResultKt.throwOnFailure(value);
            // In org.json a null value passed to put drops that key, so a null field is left out
            // of the body rather than sent as null.
            String body = (new JSONObject()).put("wallet", this.wallet).put("signature", this.signature).put("message", this.message).toString();
            // getString throws when the response has no token, and that error propagates to the
            // caller.
            return (new JSONObject(ApiClient.postJson(this.client, "https://api.example/gms/auth/verify", body, null))).getString("token");
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged rather than wrapped, so callers see its
            // real type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
