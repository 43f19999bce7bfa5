package dorravia

/** Base of the answer to starting a wallet scan, such as ReadyState. */
sealed class ScanOutcome
