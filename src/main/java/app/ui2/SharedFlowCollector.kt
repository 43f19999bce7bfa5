package app.ui2

/** Collects the view model's shared events; the collection never completes. */
private class SharedFlowCollector(private val owner: DeckViewModel) {
    /**
     * Events are handled one at a time, so a slow onEvent delays the next event.
     */
    suspend fun run(): Nothing {
        owner.events.collect { event ->
            owner.onEvent(event)
        }
    }
}
