package app.motion

/** A 2D velocity in pixels per second (Compose's Velocity, packed into one Long). */
typealias PackedVelocity = androidx.compose.ui.unit.Velocity
