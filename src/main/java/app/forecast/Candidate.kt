package app.forecast

/** One three-card combination that ForecastUtil.topCombinations ranks: its tickers and summed power. */
data class Candidate(val a: List<String>, val b: Double)
