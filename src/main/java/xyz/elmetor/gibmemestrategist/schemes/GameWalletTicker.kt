package xyz.elmetor.gibmemestrategist.schemes

/** Card count of one ticker in the game wallet's card inventory. */
data class GameWalletTicker(val ticker: String, val count: Int)
