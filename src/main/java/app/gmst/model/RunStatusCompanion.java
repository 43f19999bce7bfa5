package app.gmst.model;

/** The companion object of RunStatus; no caller uses a member of it. */
public final class RunStatusCompanion {
}
