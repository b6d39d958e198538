package disposable

/** What a DisposableEffect hands back: dispose() runs when the effect leaves (Compose's DisposableEffectResult). */
typealias Disposable = androidx.compose.runtime.DisposableEffectResult
