package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

/**
 * Type token capturing [Map] of String to Long.
 */
class StringToLongMapTypeToken : TypeToken<Map<String, Long>>()
