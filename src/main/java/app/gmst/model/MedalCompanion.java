package app.gmst.model;

/** The companion object of Medal; no caller uses a member of it. */
public final class MedalCompanion {
}
