package xyz.elmetor.gibmemestrategist.schemes

import G2.d_2
import o1.b_2

internal suspend fun b_2.markAdopted(walletPubkey: String) {
    // The key embeds the wallet pubkey, so adoption is recorded per wallet as "1".
    f(d_2.r("be_owned_adopted_" + walletPubkey), "1")
}
