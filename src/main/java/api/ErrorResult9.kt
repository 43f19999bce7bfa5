/*
 * Error outcome of a token swap execution; toString prints reason and detail.
 */
package api

data class ErrorResult9(
    val reason: String,
    val detail: String
) : TokenSwapExecuteResult() {

    override fun toString(): String = "Error(reason=$reason, detail=$detail)"
}
