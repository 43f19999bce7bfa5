package app.ui2

import kotlin.jvm.internal.Ref

suspend fun DeckViewModel.collectTournamentState() {
    // Holder passed into the collector so a value can carry from one emission to the next.
    val row = Ref.ObjectRef<Any?>()
    // A shared flow never completes, so this call never returns.
    this.dataSource.sharedFlow.collect(DeckFlowCollector(row, this, 0))
}
