package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

/**
 * Type token capturing a [List] of String.
 */
class StringListTypeToken3 : TypeToken<List<String>>()
