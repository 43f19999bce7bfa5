package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow the wallet screen's back button shows (mirrored for right-to-left layouts). */
@Composable
fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
