package app.ui2

import androidx.annotation.StringRes

/** The strings of one achievement: its title, what it says once earned, and the hint shown until then. */
data class AchievementResources(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val hint: Int,
)
