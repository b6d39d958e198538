package app.events

/** One user interaction event (a press, its release, ...): Compose foundation's Interaction. */
typealias Event = androidx.compose.foundation.interaction.Interaction
