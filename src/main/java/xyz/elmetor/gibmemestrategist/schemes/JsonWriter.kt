package xyz.elmetor.gibmemestrategist.schemes

import o1.b_2

/** Writes the accent overrides JSON string. */
internal fun b_2.writeJson(json: String) {
    // The string is written as given; no JSON parsing or checking happens here.
    e(PrefKeys.ACCENT_OVERRIDES_JSON, json)
}
