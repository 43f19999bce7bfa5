package app.tensor

import com.google.gson.reflect.TypeToken

/**
 * Type token for a map of [ListingMirrorRecord] keyed by string.
 */
internal class CardMapType : TypeToken<Map<String, ListingMirrorRecord>>()
