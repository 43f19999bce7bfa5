package xyz.elmetor.gibmemestrategist.schemes

/**
 * A concrete subclass keeps Map<String, Double> in its supertype signature, unlike an erased
 * instance.
 */
class StringDoubleMapType : com.google.gson.reflect.TypeToken<Map<String, Double>>()
