package xyz.elmetor.gibmemestrategist.schemes

import o1.b_2

/**
 * The JSON string is stored under mirrorTickerFloorsJson exactly as given, without being parsed
 * here.
 */
internal suspend fun b_2.saveJson(json: String) { e(PrefKeys.mirrorTickerFloorsJson, json) }
