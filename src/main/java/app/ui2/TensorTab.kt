package app.ui2

/** The market screen's tabs (the tools route), in the order its tab row offers them; the swap is a tab of the market. */
enum class TensorTab { TENSOR_SNIPER, RATINGS, BIDS, LISTED, SWAP }
