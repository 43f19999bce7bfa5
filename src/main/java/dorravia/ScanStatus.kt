package dorravia

/** Base of a wallet scan's polled status, such as ReadyScanState and FailedState. */
abstract class ScanStatus
