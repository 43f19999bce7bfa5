package app.gmst.model;

/** The companion object of Badge; no caller uses a member of it. */
public final class BadgeCompanion {
}
