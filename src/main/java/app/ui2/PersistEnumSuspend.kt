/*
 * Stores kind's name as the owner's status through statusStore.
 */
package app.ui2

internal class PersistEnumSuspend(
    private val owner: TensorSniperViewModel,
    private val kind: Item,
) {
    suspend operator fun invoke() {
        val name = kind.name
        owner.statusStore.updateStatus(name)
    }
}
