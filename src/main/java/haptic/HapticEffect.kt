package haptic

/** Performs the haptic feedback of the given HapticFeedbackConstants type. */
interface HapticEffect {
    /**
     * type is a HapticFeedbackConstants value passed as a plain Int.
     */
    fun perform(type: Int)
}
