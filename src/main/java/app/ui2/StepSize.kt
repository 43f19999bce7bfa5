package app.ui2

/** The shop cart's stepped amounts, as AppViewModel's cart case clamps them; Rockets are the oracle minutes. */
enum class StepSize { Ammo, Detectors, Scans, Rockets }
