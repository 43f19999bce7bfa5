package api

/** The answer of GET /gms/gmst/pairings (FetchPairings): the round's judged decks, or an error message. */
abstract class ApiResult2
