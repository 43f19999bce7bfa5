package app.tensor

/** The watcher repository under the name the watcher's post job is written against. */
typealias WatcherConfigRepository = WatcherRepository
