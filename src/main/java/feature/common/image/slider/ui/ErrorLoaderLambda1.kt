/*
 * Singleton p over ImageLoader and g_2 whose invoke ignores both arguments and returns.
 */
package feature.common.image.slider.ui

import coil.ImageLoader
import gg.p
import n5.g_2

internal object ErrorLoaderLambda1 : p<ImageLoader, g_2, Unit> {
    override operator fun invoke(loader: ImageLoader, request: g_2) {
    }
}
