package app.ui2

/** The market screen's views: the sniper board, ratings, my bids, my listings and the token swap. */
enum class TensorTab { TENSOR_SNIPER, RATINGS, BIDS, LISTED, SWAP }
