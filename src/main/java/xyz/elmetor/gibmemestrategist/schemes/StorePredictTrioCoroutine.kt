package xyz.elmetor.gibmemestrategist.schemes

import G2.d_2
import o1.b_2

/**
 * Serialised with the store's Gson, so it must be read back as a list of strings.
 */
internal suspend fun b_2.storePredictTrio(store: EncryptedStateStore, walletPubkey: String, trio: List<String>) {
    f(d_2.r("predict_trio_" + walletPubkey), store.gson.toJson(trio))
}
