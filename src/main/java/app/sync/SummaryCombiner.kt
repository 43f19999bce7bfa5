package app.sync

/** The combiner that NullableInvoker hands out for any kind but 0. */
sealed class SummaryCombiner {
    object Default : SummaryCombiner()
}
