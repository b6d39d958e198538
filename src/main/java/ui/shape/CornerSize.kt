package ui.shape

/** One corner's size, resolved against the shape's size and density (Compose foundation's CornerSize). */
typealias CornerSize = androidx.compose.foundation.shape.CornerSize
