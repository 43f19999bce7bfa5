package app.ui2

/**
 * Which cards the deck suggestions draw from (PlanSelectionCoroutine's branches, in this order):
 * every rated card, the owned ones, or the winners allocation of the owned ones. The deck
 * snapshot ([SnapshotBuilder]) and the deck tab's navigation call it DeckKey.
 */
enum class DeckKey { ALL, OWNED, WINNERS }

typealias OwnershipMode = DeckKey
