package app.gmst.model

/** One judged deck-vs-deck pairing under the name the pairings call and repository use. */
typealias DeckPairing = GmstDeckPairing
