package app.sync

class ValueResetAction(
    val kind: Int,
    val state: SelectionHolder
) : () -> Any {

    /**
     * Kind 0 returns a copy of the current packed value. Every other kind clears the active flag
     * and returns Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Wrap the current packed value in a new Timestamp.
                val current = (state.current.value as Timestamp).value
                Timestamp(current)
            }
            1 -> {
                // Clear the active flag.
                state.active = false
                Unit
            }
            else -> {
                // Clear the active flag.
                state.active = false
                Unit
            }
        }
    }
}
