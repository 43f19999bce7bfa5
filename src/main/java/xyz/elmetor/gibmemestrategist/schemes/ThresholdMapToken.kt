package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

/** Type token for a String-to-Double map. */
internal class ThresholdMapToken : TypeToken<Map<String, Double>>()
