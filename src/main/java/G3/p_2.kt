package G3

/** Minified com.google.gson.internal.ObjectConstructor: f = construct. */
interface p_2 {
    fun f(): Any
}

/** Minified com.google.gson.internal.LinkedTreeMap(allowNullValues): the map Gson builds for a JSON object. */
fun o_2(allowNullValues: Boolean): MutableMap<Any?, Any?> = com.google.gson.internal.LinkedTreeMap(allowNullValues)
