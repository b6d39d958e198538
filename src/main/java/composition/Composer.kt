package composition

/** Compose runtime's Composer, under the name ui.layout imports. */
typealias Composer = androidx.compose.runtime.Composer
