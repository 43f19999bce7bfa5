package app.tensor

/**
 * Type token for a map of [ListingMirrorRecord] keyed by string.
 */
class CardMapType : L3.a_2<Map<String, ListingMirrorRecord>>()
