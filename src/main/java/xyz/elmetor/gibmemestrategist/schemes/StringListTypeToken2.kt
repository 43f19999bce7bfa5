/*
 * A second Gson TypeToken subclass for List<String>, the same type as StringListTypeToken.
 */
package xyz.elmetor.gibmemestrategist.schemes

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
