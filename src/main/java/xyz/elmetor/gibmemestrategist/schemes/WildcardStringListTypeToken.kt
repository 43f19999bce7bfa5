package xyz.elmetor.gibmemestrategist.schemes

/**
 * Same type argument as StringListTypeToken3: a List of String.
 */
class WildcardStringListTypeToken : com.google.gson.reflect.TypeToken<List<String>>()
