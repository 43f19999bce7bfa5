package Q3

/**
 * kotlin.Result's boxed form, as the decompiled continuations build it (`new Q3.j_2(value)` is
 * Result.box-impl(value)). Java can't name box-impl; Result.success returned as Any boxes the value.
 */
object j_2 {
    /** The value (a success value or a Result.Failure) boxed as a kotlin.Result. */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
