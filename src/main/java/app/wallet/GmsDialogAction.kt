package app.wallet

/**
 * One dialog button: its label, what it does, its role and whether it is emphasised. The
 * five-argument constructor takes the default mask that decompiled callers pass (bit 2: role,
 * bit 3: emphasis left at their defaults).
 */
data class GmsDialogAction(
    val text: String,
    val onClick: () -> Unit,
    val type: ActionType = ActionType.Affirm,
    val emphasized: Boolean = false,
) {
    constructor(text: String, onClick: () -> Unit, type: ActionType?, emphasized: Boolean, defaults: Int) : this(
        text,
        onClick,
        if (defaults and 4 != 0 || type == null) ActionType.Affirm else type,
        if (defaults and 8 != 0) false else emphasized,
    )
}

/** The same button under the name the dialog helpers use. */
typealias DialogButton = GmsDialogAction
