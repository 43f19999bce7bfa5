package app.gmst.model;

/** The companion object of Placement; no caller uses a member of it. */
public final class PlacementCompanion {
}
