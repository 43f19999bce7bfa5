package xyz.elmetor.gibmemestrategist.schemes

import L3.a_2

/** Type token for a String-to-Double map. */
internal class ThresholdMapToken : a_2<Map<String, Double>>()
