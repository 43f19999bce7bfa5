package app.market

/** Fallback result that only carries a message. */
data class UnknownResult(val message: String) : ErrorResult() {
    /**
     * Overrides the generated data-class form, printing "Unknown(message=...)" instead of
     * "UnknownResult(...)".
     */
    override fun toString(): String = "Unknown(message=$message)"
}
