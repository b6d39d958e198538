/*
 * Same no-op as ErrorLoaderLambda1, and ErrorStateLambda passes both as separate arguments.
 */
package feature.common.image.slider.ui

import coil.ImageLoader
import gg.p
import n5.g_2

internal object ErrorLoaderLambda2 : p<ImageLoader, g_2, Unit> {
    override operator fun invoke(loader: ImageLoader, request: g_2) {
    }
}
