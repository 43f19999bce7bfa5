/*
 * Suspend lambda that loads the tournament entry fee configuration. invoke builds a fresh copy
 * bound to the caller's continuation and runs it; the body fetches the config JSON through
 * ApiClient.getJson and returns either a FeeConfig or, on any fetch or parse failure, a
 * TokenSwapError value. Nothing in the body suspends, so it finishes in one pass.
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

public final class FetchTournamentConfigLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;

    public FetchTournamentConfigLambda(ApiClient client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    /** The fetch as the entry's config load makes it, before it is started. */
    public FetchTournamentConfigLambda(ApiClient client) {
        this(client, null);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);

        JSONObject configJson;
        try {
            configJson = new JSONObject(client.getJson("https://api.example/gms/tournament/entries/config", null, false));
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            return new TokenSwapError("Config fetch failed: ".concat(message));
        }

        String title = configJson.optString("feeDisclosureTitle", "Tournament entry fee");
        if (title == null) {
            title = "Tournament entry fee";
        }
        String body = configJson.optString("feeDisclosureBody", "");
        if (body == null) {
            body = "";
        }
        // Missing keys fall back to broker fee enabled, disclosure visible, a broker fee of 50000
        // lamports and an entry fee of 0; body is passed before title.
        return new FeeConfig(configJson.optBoolean("brokerFeeEnabled", true), configJson.optBoolean("feeDisclosureVisible", true), configJson.optLong("brokerFeeLamports", 50000L), body, title, configJson.optLong("entryFeeLamports", 0L));
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchTournamentConfigLambda(client, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((FetchTournamentConfigLambda) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }
}
