package app.schemes

/** One entry of a scheme: an id and its weight (ActionHandler.ACTION_22 compares lists of them pairwise). */
data class SchemeEntry(val id: String, val weight: Int)
