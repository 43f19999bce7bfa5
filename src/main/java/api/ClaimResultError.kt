package api

/** Error outcome of a claim request; [errorMsg] says what went wrong. */
data class Error(val errorMsg: String) : ClaimResult()
