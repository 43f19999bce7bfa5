package xyz.elmetor.gibmemestrategist.schemes

/**
 * Same shape as StringListTypeToken, fixing List<String> as the supertype argument.
 */
class StringListToken : com.google.gson.reflect.TypeToken<List<String>>()
