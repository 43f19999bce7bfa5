package app.ui3

/** The name the decompiled files give Compose's Color class in this package (graphics.AccentPreset holds its merged statics). */
typealias AccentPreset = androidx.compose.ui.graphics.Color
