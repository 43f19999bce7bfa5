package E

/** R8's merged lazy step of the selection adjustment: kind 0 is the line of [offset] in [info]'s text. */
class q_2(private val offset: Int, private val kind: Int, private val info: l_2) : () -> Int {
    override fun invoke(): Int = info.e.getLineForOffset(offset)
}
