package app.ui2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The predict view model's collector under the name CollectDroppedFlow gives it: R8 merged the
 * view models' collectors, and the predict one is [PredictionCollector] (kind 0 drops the held
 * seek snapshot when the Previous/Current state changes).
 */
internal fun StateCollector(holder: ListingViewModel, kind: Int): FlowCollector<Any?> = PredictionCollector(holder, kind)
