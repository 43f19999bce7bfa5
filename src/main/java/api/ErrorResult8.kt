package api

// Error outcome carrying its message.
data class ErrorResult8(val errorMsg: String) : ClaimBlocker() {
    /**
     * Printed as Error(...), not under the class name.
     */
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}
