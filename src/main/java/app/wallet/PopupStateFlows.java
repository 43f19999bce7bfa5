/*
 * Global popup state, held as Kotlin StateFlows that any code can read or write. Three boolean
 * flags and a nullable selection each pair a writable MutableStateFlow with a read-only view from
 * asStateFlow that shares its value. The toggle and navigation helper exist only in writable form.
 * All the booleans start false, and the selection starts null.
 */
package app.wallet;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PopupStateFlows {
    public static final MutableStateFlow mutablePrimaryFlag;
    public static final StateFlow primaryFlag;
    public static final MutableStateFlow mutableSecondaryFlag;
    public static final StateFlow secondaryFlag;
    public static final MutableStateFlow mutableTertiaryFlag;
    public static final StateFlow tertiaryFlag;
    public static final MutableStateFlow mutableSelection;
    public static final StateFlow selection;
    /** A toggle that, once on, makes the reset action (ConstantSupplier.RESET_ACTION) ask for the navigation helper. */
    public static final MutableStateFlow<Boolean> mutableToggle;
    /** Set by the reset action while the toggle is on; never set back by it. */
    public static final MutableStateFlow<Boolean> navigationHelper;

    static {
        // The same Boolean.FALSE seeds all five boolean flows; since Boolean is immutable, setting
        // one flow never changes the others.
        Boolean initial = Boolean.FALSE;
        mutablePrimaryFlag = StateFlowKt.MutableStateFlow(initial);
        primaryFlag = FlowKt.asStateFlow(mutablePrimaryFlag);
        mutableSecondaryFlag = StateFlowKt.MutableStateFlow(initial);
        secondaryFlag = FlowKt.asStateFlow(mutableSecondaryFlag);
        mutableTertiaryFlag = StateFlowKt.MutableStateFlow(initial);
        tertiaryFlag = FlowKt.asStateFlow(mutableTertiaryFlag);
        mutableSelection = StateFlowKt.MutableStateFlow(null);
        selection = FlowKt.asStateFlow(mutableSelection);
        mutableToggle = StateFlowKt.MutableStateFlow(initial);
        navigationHelper = StateFlowKt.MutableStateFlow(initial);
    }
}
