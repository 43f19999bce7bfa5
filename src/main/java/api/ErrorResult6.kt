/*
 * Error variant of ApiResult2 holding a message, printed in compact form.
 */
package api

data class ErrorResult6(
    val errorMsg: String,
) : ApiResult2() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}
