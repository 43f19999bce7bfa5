/*
 * Runs one of two actions chosen by kind: kind 0 toggles an Int through a callback, and other
 * kinds search a string with a Regex from an offset.
 */
package app.ui2

import app.lambdas.Callback

import java.io.Serializable

class RegexOrCallbackLambda(
    private val callback: Serializable,
    private val previous: Any?,
    private val value: Int,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Passes null when previous already equals value, otherwise value: previous 4 and
                // value 4 give null; previous null and value 4 give 4.
                val lastVisible = previous as Int?
                val nextVisible = if (lastVisible == null || lastVisible != value) value
                                  else null
                @Suppress("UNCHECKED_CAST")
                (callback as Callback<Int?>).invoke(nextVisible)
                return Unit
            }
            else -> {
                val url = previous as String
                return (callback as Regex).find(url, value)
            }
        }
    }
}
