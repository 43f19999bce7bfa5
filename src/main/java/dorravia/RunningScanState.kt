package dorravia

typealias RunningScanState = ScanStatus.Pending

typealias IdleScanState = ScanStatus.Idle
