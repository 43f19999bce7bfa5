package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.compose.ComposeLocal

/** The value of [local] in force where [this] composer composes (drawBadge reads badgeStyle so). */
@OptIn(InternalComposeApi::class)
fun Composer.consume(local: ComposeLocal): Any? = consume(local.local)
