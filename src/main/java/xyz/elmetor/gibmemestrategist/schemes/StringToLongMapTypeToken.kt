package xyz.elmetor.gibmemestrategist.schemes

/**
 * Type token capturing [Map] of String to Long.
 */
class StringToLongMapTypeToken : L3.a_2<Map<String, Long>>()
