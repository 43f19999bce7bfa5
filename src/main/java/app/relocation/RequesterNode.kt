/*
 * Keeps a requester's list current: the node is in it while attached and out of it after
 * detaching.
 */
package app.relocation

/**
 * Registers itself with its [BringIntoViewRequesterImpl] while attached.
 */
internal class RequesterNode(var requester: BringIntoViewRequesterImpl?) : BringIntoViewModifierNode() {

    /**
     * Removing first leaves one entry, moved to the end.
     */
    override fun onAttach() {
        requester?.run {
            requesters.remove(this@RequesterNode)
            requesters.add(this@RequesterNode)
        }
    }

    override fun onDetach() {
        requester?.requesters?.remove(this)
    }
}
