package ui

/** Compose runtime's Composer, under the name app.relocation imports. */
typealias Composer = androidx.compose.runtime.Composer
