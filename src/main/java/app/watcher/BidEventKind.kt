package app.watcher

/** What a bid watcher saw: the bid was (partly) accepted, or a competing bid moved. */
enum class BidEventKind { BidAccepted, CompetingBidDelta }

/** The same kinds under the name the message's optional discriminator uses. */
typealias BidEventType = BidEventKind
