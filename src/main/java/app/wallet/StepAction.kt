package app.wallet

// Steps the value down or up by one, clamped at the given bound.
class StepAction(
    val onChange: (Int) -> Unit,
    val current: Int,
    val bound: Int,
    val variant: Int,
) : () -> Unit {

    override fun invoke(): Unit {
        // Variant 0 decrements with bound as floor; any other variant increments with bound as
        // ceiling. onChange runs even when the value is already at the bound.
        when (variant) {
            0    -> {
                var next: Int = current - 1
                if (next < bound) next = bound
                onChange(next)
            }
            else -> {
                var next: Int = current + 1
                if (next > bound) next = bound
                onChange(next)
            }
        }
    }


}
