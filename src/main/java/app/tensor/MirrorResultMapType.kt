package app.tensor

import app.market.TickerFloor
import com.google.gson.reflect.TypeToken

/**
 * Type token for a map of [TickerFloor] keyed by string.
 */
class MirrorResultMapType : TypeToken<Map<String, TickerFloor>>()
