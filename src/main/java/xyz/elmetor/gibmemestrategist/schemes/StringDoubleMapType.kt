/*
 * Subclassing TypeToken captures Map<String, Double> for Gson generic deserialization.
 */
package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

class StringDoubleMapType : TypeToken<Map<String, Double>>()
