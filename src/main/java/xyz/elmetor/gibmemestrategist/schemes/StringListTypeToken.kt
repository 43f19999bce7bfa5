/*
 * Gson type token for List<String>, so deserialization keeps the generic element type.
 */
package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
