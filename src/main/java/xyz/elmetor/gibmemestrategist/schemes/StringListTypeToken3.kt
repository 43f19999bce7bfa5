package xyz.elmetor.gibmemestrategist.schemes

/**
 * Type token capturing a [List] of String.
 */
class StringListTypeToken3 : com.google.gson.reflect.TypeToken<List<String>>()
