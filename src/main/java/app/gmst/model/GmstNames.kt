package app.gmst.model

/** The GMST tournament models under the names the state loader and the GMST screen use. */
typealias State = GmstState
typealias Tournament = GmstTournament
typealias GmstAnnouncement = GmstAnnounced
typealias GmstSurvivorPhase = RunStatus
typealias Headline = GmstHeadline
typealias Prizes = GmstPrizes
typealias PrizeRow = GmstPrizeRow
typealias RoundMark = GmstRoundMark
typealias PairingSide = GmstPairingSide
typealias DeckPairing = GmstDeckPairing
