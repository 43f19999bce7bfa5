package api

/** Outcome of the championship standings call: [StandingsResult] or [ErrorStatus]. */
sealed class FetchResult

/** Outcome of the tournament entry-fee config call: [FeeConfig] or [TokenSwapError]. */
sealed class SwapOutcome

/** Outcome of the GMST tournament state call: the state or [ErrorResult7]. */
abstract class ApiResult

/** Outcome of the admin scan-now call (see [ScanNowAction]): [ScanSuccessResult], [ScanErrorResult] or [ScanForbidden]. */
sealed class ScanResult

/** The scan-now call was refused with 403: the wallet is no admin. */
object ScanForbidden : ScanResult()

typealias EnteredDecksResult = EnteredDecks
typealias EnteredDeckResult = EnteredDeck
typealias EnteredDeckRow = EnteredDeck

/** Outcome of the collection floor-bid call (see [FloorBidFetcher]): [Success] or [NoneValue]. */
sealed class EntryStatusResult

/** No floor-bid answer: no session, a refused request or an unreadable body. */
object NoneValue : EntryStatusResult()

/** The entry-counts query was refused with 403: no counts for this session. */
object DefaultShape : SealedResult()

typealias EmptyResult = DefaultShape

typealias GmstApiResult = ApiResult

/** The GMST state with its announcement and round marks (see [TournamentStateLoader]). */
internal typealias TournamentData = SuccessResult
