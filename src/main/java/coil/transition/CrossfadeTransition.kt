package coil.transition

import coil.decode.DataSource
import drawable.CrossfadeDrawable
import request.DataResponse
import request.ErrorResponse
import request.SuccessResponse

/**
 * A [Transition2] that crossfades between the current and target drawables.
 *
 * @param target The [TransitionTarget] whose drawable is being animated.
 * @param result The final [DataResponse].
 * @param durationMillis The duration of the transition.
 * @param preferExactIntrinsicSize Passed on to the [CrossfadeDrawable].
 */
internal class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: DataResponse,
    private val durationMillis: Int,
    private val preferExactIntrinsicSize: Boolean
) : Transition2 {

    /**
     * A zero or negative duration fails at construction with IllegalArgumentException.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The start drawable fades out unless the result is a success with isPlaceholderCached
        // set.
        val drawable = CrossfadeDrawable(
            start = target.getDrawable(),
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResponse || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        // Both branches receive the same crossfade drawable, chosen by the result type.
        when (result) {
            is SuccessResponse -> target.onSuccess(drawable)
            is ErrorResponse -> target.onError(drawable)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: DataResponse): Transition2 {
            // Results served from the memory cache are set without a crossfade.
            if (result !is SuccessResponse || result.dataSource == DataSource.MEMORY_CACHE) {
                // Error results also skip the crossfade, so CrossfadeTransition only ever receives
                // successes from this factory.
                return NoOpTransition(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?) = this === other ||
            other is CrossfadeFactory &&
            durationMillis == other.durationMillis &&
            preferExactIntrinsicSize == other.preferExactIntrinsicSize

        /**
         * Hashes the same two fields equals compares, so equal factories share a hash.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
