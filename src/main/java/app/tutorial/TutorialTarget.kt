package app.tutorial

/** The screens with their own tutorial steps: the predict table's build step and the deck slots. */
enum class TutorialTarget {
    PREDICT_BUILD,
    DECKS,
}
