package ui.shape

/** A shape with four rounded corners (Compose foundation's RoundedCornerShape). */
typealias RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape
