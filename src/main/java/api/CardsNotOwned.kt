package api

import S3.EventList

/**
 * Fetch outcome holding the conflicting entries and a detail text.
 */
data class CardsNotOwned(val conflicts: EventList, val detail: String) : FetchStatus()
