package app.ui2

/** The achievements tabs (AchievementTab) under the name the tab actions use. */
typealias BadgeTab = AchievementTab
