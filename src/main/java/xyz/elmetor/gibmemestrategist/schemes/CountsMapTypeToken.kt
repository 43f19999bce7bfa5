package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

// Type token that pins `Map<String, Int>` for deserialization.
public class CountsMapTypeToken : TypeToken<Map<String, Int>>()
