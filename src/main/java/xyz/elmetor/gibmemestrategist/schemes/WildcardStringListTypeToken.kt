/*
 * Gson type token capturing List<String>, so Gson can deserialize string arrays.
 */
package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

class WildcardStringListTypeToken : TypeToken<List<String>>()
