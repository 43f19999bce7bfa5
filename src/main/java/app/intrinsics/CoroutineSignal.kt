package app.intrinsics

/** The marker a suspending call returns when it suspends (kotlin.coroutines.intrinsics). */
object CoroutineSignal {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
