package xyz.elmetor.gibmemestrategist.schemes

import G2.d_2
import o1.b_2

internal suspend fun b_2.storeCurrentTrio(store: EncryptedStateStore, walletPubkey: String, trio: List<String>) {
    // Uses the same per-wallet Gson encoding as storePredictTrio, under the predict_trio_current_
    // prefix.
    f(d_2.r("predict_trio_current_" + walletPubkey), store.gson.toJson(trio))
}
