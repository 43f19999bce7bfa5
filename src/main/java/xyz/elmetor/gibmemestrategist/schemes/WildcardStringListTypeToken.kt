package xyz.elmetor.gibmemestrategist.schemes

/**
 * Same type argument as StringListTypeToken3: a List of String.
 */
class WildcardStringListTypeToken : L3.a_2<List<String>>()
