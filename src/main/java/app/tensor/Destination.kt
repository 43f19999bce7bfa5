package app.tensor

/** The pages that keep their own trio selections (TrioStore): the deck builder, the entry grid, the predict builder. */
enum class Destination { DECKS, ENTERING_GRID, PREDICT_BUILD }
