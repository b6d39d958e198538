package app.geometry

/** A 2D offset in pixels (Compose's Offset, packed into one Long). */
typealias PackedOffset = androidx.compose.ui.geometry.Offset
