/*
 * Hands the response drawable straight to the target with no animation, and supplies the factory
 * behind Transition2.Factory.NONE, which makes such a transition for every response.
 */
package coil.transition

import request.DataResponse
import request.ErrorResponse
import request.SuccessResponse

/** A [Transition2] that immediately sets the target drawable. */
internal class NoOpTransition(
    private val target: TransitionTarget,
    private val result: DataResponse
) : Transition2 {

    override fun transition() {
        // A response that is neither a success nor an error matches no branch, so the target is
        // not called at all.
        when (result) {
            is SuccessResponse -> target.onSuccess(result.drawable)
            is ErrorResponse -> target.onError(result.drawable)
        }
    }

    class NoOpFactory : Transition2.Factory {

        override fun create(target: TransitionTarget, result: DataResponse): Transition2 {
            return NoOpTransition(target, result)
        }

        /**
         * Every NoOpFactory equals every other one, which agrees with the class-based hash code
         * below.
         */
        override fun equals(other: Any?) = other is NoOpFactory

        override fun hashCode() = this::class.java.hashCode()
    }
}
