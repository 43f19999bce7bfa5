package app.ui2

/** What a click spends: ammo, scans or an oracle (ClickKindAction maps its kind index here). */
enum class ClickKind { AMMO, SCANS, ORACLE }
