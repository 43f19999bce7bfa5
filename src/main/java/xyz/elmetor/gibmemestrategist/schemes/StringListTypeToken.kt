package xyz.elmetor.gibmemestrategist.schemes

/**
 * The empty subclass fixes List<String> as its supertype's type argument.
 */
class StringListTypeToken : com.google.gson.reflect.TypeToken<List<String>>()
