package xyz.elmetor.gibmemestrategist.schemes

/**
 * Type token capturing [Map] of String to Long.
 */
class StringToLongMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, Long>>()
