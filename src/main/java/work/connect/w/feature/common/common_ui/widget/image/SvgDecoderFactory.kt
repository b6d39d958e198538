/*
 * Supplies Coil with SVG decoding: each create call wraps the fetched source and the request
 * options in a new SvgDecoder, and the imageLoader argument is unused.
 */
package work.connect.w.feature.common.common_ui.widget.image

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

object SvgDecoderFactory : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        return SvgDecoder(result.source, options)
    }

    /**
     * Returns the same singleton object, giving callers an explicit accessor for it.
     */
    val instance: SvgDecoderFactory get() = this
}
