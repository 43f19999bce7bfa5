package app.ui2

/** The outcome of an on-chain name scan for the profile: Success (the name found), Empty (none) or Error. */
abstract class LookupResult
