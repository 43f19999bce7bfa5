package app.tensor

import mirror.MirrorOutcome
import com.google.gson.reflect.TypeToken

/**
 * Type token for a map of [MirrorOutcome] keyed by string.
 */
class MirrorResultMapType : TypeToken<Map<String, MirrorOutcome>>()
