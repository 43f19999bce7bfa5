package dorravia

typealias FailedState = ScanStatus.Failed
