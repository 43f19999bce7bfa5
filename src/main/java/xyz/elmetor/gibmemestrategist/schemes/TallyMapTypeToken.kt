package xyz.elmetor.gibmemestrategist.schemes

// Type token that pins `Map<String, Int>` for deserialization.
public class TallyMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, Int>>()
