package championship

/** The tab of the championship standings: points or profit. */
enum class ResultMode { POINTS, PROFIT }
