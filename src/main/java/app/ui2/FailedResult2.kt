/*
 * A SubmitState failure that holds a FailureCode and detail text, with equality and hashing
 * written by hand over both; its text form uses the name "Failed".
 */
package app.ui2

internal class FailedResult2(
    val code: FailureCode,
    val detail: String,
) : SubmitState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedResult2) return false
        if (code != other.code) return false
        if (detail != other.detail) return false
        return true
    }

    override fun toString(): String =
        "Failed(code=$code, detail=$detail)"

    override fun hashCode(): Int =
        code.hashCode() * 31 + detail.hashCode()
}
