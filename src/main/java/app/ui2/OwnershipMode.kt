package app.ui2

/**
 * Which cards the deck suggestions draw from (PlanSelectionCoroutine's branches, in this order):
 * every rated card, the owned ones, or the winners allocation of the owned ones.
 */
enum class OwnershipMode { ALL, OWNED, WINNERS }
