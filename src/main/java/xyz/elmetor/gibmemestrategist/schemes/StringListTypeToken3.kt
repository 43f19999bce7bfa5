package xyz.elmetor.gibmemestrategist.schemes

/**
 * Type token capturing a [List] of String.
 */
class StringListTypeToken3 : L3.a_2<List<String>>()
