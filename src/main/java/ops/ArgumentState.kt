package ops

/**
 * The int-argument record of the operation being written (what app.ui4's pushArgument fills): [mask]
 * holds a bit for each argument already pushed, [args] the values, [size] the slots in use.
 */
interface ArgumentState {
    var mask: Int
    val args: IntArray
    val size: Int

    fun currentOperation(): Operation

    /** An operation's layout in [args]: where its arguments start and what each is called. */
    interface Operation {
        val firstIndex: Int

        fun argumentName(index: Int): String
    }
}
