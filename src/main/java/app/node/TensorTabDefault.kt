package app.node

/** What SelectionCallback hands on for a kind it has no value for: the receiver's default choice. */
enum class TensorTabDefault { DEFAULT }
