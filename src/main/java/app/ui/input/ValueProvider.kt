package app.ui.input

/** Gives the current value as an Int (InputState: the selected input type's value). */
interface ValueProvider {
    /**
     * Gives the value held now, so read it again rather than keeping an earlier result.
     */
    fun value(): Int
}
