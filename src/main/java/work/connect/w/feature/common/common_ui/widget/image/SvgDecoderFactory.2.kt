package work.connect.w.feature.common.common_ui.widget.image

import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

/**
 * Always hands the source to SvgDecoder without checking whether the data is SVG.
 */
class SvgDecoderFactory : Decoder.Factory {

    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        return SvgDecoder(result.source, options)
    }

    companion object {
        /**
         * One shared instance, since the factory holds no state.
         */
        val instance = SvgDecoderFactory()
    }
}
