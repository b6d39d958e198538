/*
 * Singleton a_2 whose h does nothing, and ErrorStateLambda passes it to ImageSliderContent.
 */
package feature.common.image.slider.ui

import gg.a_2

internal object ErrorRetryLambda : a_2<Unit> {
    override fun h() {}
}
