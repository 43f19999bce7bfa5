package championship

/** Order of the points tab: by points, or by trophies. */
enum class PointsOrder { POINTS, TROPHIES }
