/*
 * Extends the request listener with hooks for each image loading stage: mapping, key generation,
 * size resolution, fetching, decoding, transforming, memory cache hits and bitmap readiness. Every
 * method has an empty body, so an implementer overrides only the events it cares about and
 * inherits no-ops for the rest. NOOP_LISTENER is a ready instance that reacts to no event.
 */
package app.imageregistry

import android.graphics.Bitmap

import decode.Decoder
import decode.TransformationEntry
import fetch.ErrorResult
import fetch.Fetcher
import request.DataRequest
import request.FailureResult
import request.Options
import request.SuccessResult
import size.SizeEntry
import transform.Transformation

interface ImageRequestListener : DataRequest.Listener {

    /**
     * Overriding the base start, success, error and cancel callbacks with empty bodies means
     * implementers may skip those as well.
     */
    override fun onError(request: DataRequest, result: FailureResult) {}

    override fun onSuccess(request: DataRequest, result: SuccessResult) {}

    override fun onStart(request: DataRequest) {}

    override fun onCancel(request: DataRequest) {}

    fun onDecodeEnd(request: DataRequest, decoder: Decoder, options: Options, result: TransformationEntry) {}

    fun onKeyGenerated(request: DataRequest, key: String) {}

    fun onSizeResolved(request: DataRequest, size: SizeEntry) {}

    fun onTransformStart(request: DataRequest, transformation: Transformation) {}

    fun onBitmapReady(request: DataRequest, bitmap: Bitmap) {}

    object Defaults {
        val defaultValue = 0
    }

    fun onDecodeStart(request: DataRequest, decoder: Decoder, options: Options) {}

    fun onMapped(request: DataRequest, data: Any) {}

    fun onTransformed(request: DataRequest, transformation: Transformation) {}

    fun onSizeResolveStart(request: DataRequest) {}

    fun onFetchEnd(request: DataRequest, fetcher: Fetcher, options: Options, result: ErrorResult) {}

    fun onBitmapTransformed(request: DataRequest, bitmap: Bitmap) {}

    fun onResultReady(request: DataRequest, result: Any) {}

    fun onMemoryCacheHit(request: DataRequest, cachedData: Any) {}

    fun onFetchStart(request: DataRequest, fetcher: Fetcher, options: Options) {}

    companion object {
        /**
         * Because it keeps no state, one shared instance can serve every caller that needs a
         * listener but wants no callbacks.
         */
        val NOOP_LISTENER = object : ImageRequestListener {}
    }
}
