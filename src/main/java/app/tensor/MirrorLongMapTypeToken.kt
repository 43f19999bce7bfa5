/*
 * Gives Gson the generic Map<String, Long> type for decoding JSON maps.
 */
package app.tensor

import com.google.gson.reflect.TypeToken

class MirrorLongMapTypeToken : TypeToken<Map<String, Long>>()
