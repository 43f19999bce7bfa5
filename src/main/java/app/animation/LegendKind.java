package app.animation;

/** The movable blocks of a screen's layout (DefaultBlocks): the controls and the information block. */
public enum LegendKind {
    CONTROLS,
    INFORMATIVE
}
