package api;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Coroutine body that loads the tournament fee config. Request or parse failures come back as a
 * TokenSwapError rather than being thrown.
 */
public final class FetchTournamentConfigLambda extends X3.j_2 implements e4.e_2 {
    public final ApiClient client;

    public FetchTournamentConfigLambda(ApiClient client, V3.e_2 completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a.a_2.G0(result);

        JSONObject configJson;
        try {
            configJson = new JSONObject(client.getJson("https://api.example/gms/tournament/entries/config", null, false));
        } catch (Exception e) {
            String message = e.getMessage();
            // String.concat throws on a null argument, so a missing exception message must become
            // "unknown" first.
            if (message == null) {
                message = "unknown";
            }
            return new TokenSwapError("Config fetch failed: ".concat(message));
        }

        // Missing keys fall back to defaults: broker fee enabled, disclosure visible, broker fee
        // 50000 lamports, entry fee 0.
        String title = configJson.optString("feeDisclosureTitle", "Tournament entry fee");
        if (title == null) {
            title = "Tournament entry fee";
        }
        String body = configJson.optString("feeDisclosureBody", "");
        if (body == null) {
            body = "";
        }
        // FeeConfig takes body before title, which is the reverse of the order they are read.
        return new FeeConfig(configJson.optBoolean("brokerFeeEnabled", true), configJson.optBoolean("feeDisclosureVisible", true), configJson.optLong("brokerFeeLamports", 50000L), body, title, configJson.optLong("entryFeeLamports", 0L));
    }

    @Override
    public final V3.e_2 create(Object value, V3.e_2 completion) {
        return new FetchTournamentConfigLambda(client, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((FetchTournamentConfigLambda) create((CoroutineScope) value, (V3.e_2) value2)).invokeSuspend(Q3.n_2.a);
    }
}
