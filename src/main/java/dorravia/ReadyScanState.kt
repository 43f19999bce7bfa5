package dorravia

typealias ReadyScanState = ScanStatus.Ready
