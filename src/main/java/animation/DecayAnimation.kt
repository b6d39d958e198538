package animation

/** The decay a fling settles with (Compose's DecayAnimationSpec). */
typealias DecayAnimation<T> = androidx.compose.animation.core.DecayAnimationSpec<T>
