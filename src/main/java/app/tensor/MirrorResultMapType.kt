package app.tensor

import mirror.MirrorOutcome

/**
 * Type token for a map of [MirrorOutcome] keyed by string.
 */
class MirrorResultMapType : L3.a_2<Map<String, MirrorOutcome>>()
