/*
 * Bottom-navigation entry: route, label resource, and optional vector or resource-id icon.
 */
package app.animation

import app.routes.NavRoute
import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(val route: NavRoute, val labelRes: Int, val icon: ImageVector? = null, val iconRes: Int? = null)
