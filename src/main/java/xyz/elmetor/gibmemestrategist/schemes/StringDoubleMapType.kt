package xyz.elmetor.gibmemestrategist.schemes

/**
 * A concrete subclass keeps Map<String, Double> in its supertype signature, unlike an erased
 * instance.
 */
class StringDoubleMapType : L3.a_2<Map<String, Double>>()
