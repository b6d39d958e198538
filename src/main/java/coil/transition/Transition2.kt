package coil.transition

import request.DataResponse

/**
 * A transition swaps the target's drawable for the result's drawable.
 */
interface Transition2 {

    /**
     * Transition the current drawable on the [TransitionTarget] to the final drawable.
     */
    fun transition()

    /**
     * A factory that creates [Transition2] instances.
     *
     * Note: [Factory] implementations override [equals] and [hashCode].
     */
    interface Factory {

        // @JvmField exposes NONE to Java as a static field. Comparing factories by equals treats
        // every NoOpFactory as NONE.
        companion object {

            /** A default [Factory] implementations that always creates [NoOpTransition] instances. */
            @JvmField val NONE: Factory = NoOpTransition.NoOpFactory()
        }

        /**
         * Create a new [Transition2] for [target].
         */
        fun create(target: TransitionTarget, result: DataResponse): Transition2
    }
}
