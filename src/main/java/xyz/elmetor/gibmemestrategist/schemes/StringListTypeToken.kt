package xyz.elmetor.gibmemestrategist.schemes

/**
 * The empty subclass fixes List<String> as its supertype's type argument.
 */
class StringListTypeToken : L3.a_2<List<String>>()
