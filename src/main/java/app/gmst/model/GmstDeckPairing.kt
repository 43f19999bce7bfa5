/*
 * Holds one deck's pairing outcome: verdict, lamport reward, own side and optional opponent.
 */
package app.gmst.model

data class GmstDeckPairing(
    val deckIndex: Int,
    val verdict: MatchState,
    val rewardLamports: Long,
    val mine: GmstPairingSide,
    val opponent: GmstPairingSide?,
)
