package form.field

sealed class ValidationState(val message: String) {
    /** The field's text this state was computed for (same as [message]). */
    val text: String get() = message

    /** The field's text this state was computed for (same as [message]). */
    val value: String get() = message

    /**
     * A single shared EMPTY instance is used for both null and empty text.
     */
    class EmptyState : ValidationState("") {
        companion object {
            val EMPTY = EmptyState()
        }
    }

    class ValidState(message: String) : ValidationState(message)

    /**
     * message holds the rejected text.
     */
    class InvalidState(message: String, val errorCode: Int) : ValidationState(message)
}
