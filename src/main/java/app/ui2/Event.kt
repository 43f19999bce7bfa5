package app.ui2

/** The medal a round row shows. */
enum class Event { GOLD, SILVER, BRONZE, PURPLE }
