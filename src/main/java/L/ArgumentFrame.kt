package L

/**
 * The object-argument record of the operation being written (what app.ui4's pushArgument in
 * ComponentsKt.4 fills; R8 merged that step of the Compose runtime into the app): [pushedMask] holds a
 * bit for each argument already pushed, [values] the slots, [offset] the end of the slots in use.
 */
interface ArgumentFrame {
    var pushedMask: Int
    val values: Array<Any?>
    val offset: Int

    fun signature(): Signature

    /** An operation's object arguments: how many it takes and what each is called. */
    interface Signature {
        val paramCount: Int

        fun describeArg(index: Int): String
    }
}
