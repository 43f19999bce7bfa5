/*
 * Fetch status carrying the conflicting deck cards and a detail message.
 */
package api

data class CardsNotOwned(val conflicts: List<DeckCardConflict>, val detail: String) : FetchStatus()
