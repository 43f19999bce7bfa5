package app.sync

/**
 * Returns `null` for kind 0 and [SummaryCombiner.Default] for any other kind.
 */
class NullableInvoker(
    val kind: Int   // 0 = NULL_INVOKER, non-zero = DEFAULT_INVOKER
) : () -> Any? {

    override fun invoke(): Any? {
        // Only kind 0 gives null. Every other value, including negative ones, gives the default.
        return if (kind == 0) {
            null
        } else {
            SummaryCombiner.Default
        }
    }

    companion object {
        val NULL_INVOKER = NullableInvoker(0)
        val DEFAULT_INVOKER = NullableInvoker(1)
    }
}
