package app.tensor

// Suspends until the next signal arrives on the repository's channel.
internal suspend fun TensorRepository2.channelReceiveJob() {
    // Throws if the channel is closed; cancelling the caller ends the wait.
    channel.receive()
}
