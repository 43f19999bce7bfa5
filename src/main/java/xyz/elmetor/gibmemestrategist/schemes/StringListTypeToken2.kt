package xyz.elmetor.gibmemestrategist.schemes

/**
 * Same shape as StringListTypeToken, fixing List<String> as the supertype argument.
 */
class StringListToken : L3.a_2<List<String>>()
