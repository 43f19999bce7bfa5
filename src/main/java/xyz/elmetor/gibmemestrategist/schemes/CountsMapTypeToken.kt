package xyz.elmetor.gibmemestrategist.schemes

// Type token that pins `Map<String, Int>` for deserialization.
public class CountsMapTypeToken : L3.a_2<Map<String, Int>>()
