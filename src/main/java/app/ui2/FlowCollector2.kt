package app.ui2

import kotlinx.coroutines.flow.FlowCollector

/** The merged collector [SwitchingFlowCollector] under the name [IndexedFlow] and its state machines use. */
class FlowCollector2(collector: FlowCollector<Any?>, caseIndex: Int) :
    FlowCollector<Any?> by SwitchingFlowCollector(collector, caseIndex)
