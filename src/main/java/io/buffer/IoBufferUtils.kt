/*
 * Gathers static helpers for walking an Input or Output chunk by chunk, binary search and
 * allocation sizing for primitive arrays, a cached drop-down arrow icon, Graph API staging upload
 * requests, an on-device integrity check, a coroutine timeout runner and a KEM name lookup. The
 * read helpers work as a sequence: firstReadableChunk yields the first chunk, nextReadableChunk
 * advances from it, and moveBytes settles the chunk once the caller stops reading.
 * prepareWriteBuffer and recycle play the same roles for an Output. For an Input that is not an
 * AbstractInput, bytes are only peeked into a pooled chunk and discarded on the following step, so
 * the caller must pass that same chunk back.
 */
package io.buffer

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import bytes.AbstractInput
import bytes.AbstractOutput
import bytes.Input
import bytes.Output
import chunk.ChunkBuffer
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.internal.measurement.c0_2
import concurrency.Symbol
import coroutine.CompletedExceptionally
import coroutine.DisposableHandle
import coroutine.DisposeOnCompletion
import coroutine.TimeoutCoroutine
import crashshield.CrashShield
import delays.delayOf
import extensions.writeFully
import graphics.Color
import graphics.SolidColor
import icons.FilledIcons
import inputs.discardExact
import inputs.prematureEndOfStream
import java.io.File
import java.io.FileNotFoundException
import jobs.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.TimeoutCancellationException
import measurement.ComposableNavBuilder
import measurement.ConfigValue
import measurement.ConfigValues
import vector.ImageVector
import vector.PathNode
import vector.Vectors

open class IoBufferUtils : ComposableNavBuilder {

    override fun currentTimeValue(): Any? {
        val setting: ConfigValue<Long> = ConfigValues.longValue
        return c0_2.F.zza().b()
    }

    /**
     * Returns true when the model's label is anything other than "none"; if predict yields null,
     * or a null first label, res stays "none" and the result is false.
     */
    fun hasIntegrityIssue(text: String): Boolean {
        if (CrashShield.isObjectCrashing(this)) {
            return false
        }
        try {
            var res: String? = null
            if (!CrashShield.isObjectCrashing(this)) {
                try {
                    // The model takes one 30-float feature row per text; every entry is zero here,
                    // so only the text input varies.
                    val features = FloatArray(30)
                    for (i in features.indices) {
                        features[i] = 0.0f
                    }
                    val result = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf(text)
                    )
                    res = "none"
                    if (result != null) {
                        res = result[0] ?: "none"
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, this)
                }
            }
            return res != "none"
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            return false
        }
    }

    companion object {
        @JvmField
        val noDecisionSentinel: Any = Symbol("NO_DECISION")
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
        @JvmField
        val DefaultHolder: IoBufferUtils = IoBufferUtils()
        @JvmField
        val Instance: IoBufferUtils = IoBufferUtils()
        @JvmField
        val EMPTY_INTS = IntArray(0)
        @JvmField
        val EMPTY_LONGS = LongArray(0)
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmStatic
        fun recycle(pool: Output, current: ChunkBuffer) {
            if (pool is AbstractOutput) {
                pool.afterHeadWrite()
            } else {
                pool.writeFully(current)
                current.release(ChunkBuffer.Pool)
            }
        }

        @JvmStatic
        fun binarySearchInts(
            array: IntArray, size: Int, value: Int
        ): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val midVal = array[mid]
                if (midVal < value) {
                    low = mid + 1
                } else if (midVal > value) {
                    high = mid - 1
                } else {
                    return mid // value found
                }
            }
            return (-(low + 1)) // value not found
        }

        @JvmStatic
        fun binarySearchLongs(
            array: LongArray, size: Int, value: Long
        ): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val midVal = array[mid]
                if (midVal < value) {
                    low = mid + 1
                } else if (midVal > value) {
                    high = mid - 1
                } else {
                    return mid // value found
                }
            }
            return (-(low + 1)) // value not found
        }

        @JvmStatic
        fun moveBytes(
            src: Input, dst: ChunkBuffer
        ) {
            if (dst === src) {
                return
            }
            if (src !is AbstractInput) {
                // Works out to readPosition plus the end gap (capacity - limit); with capacity
                // 4096, limit 4096, write 50 and read 30 it is 30, the bytes already consumed from
                // the peeked copy, which are now discarded from src.
                val remaining: Int = dst.capacity - (dst.bufferState.limit - dst.bufferState.writePosition) - (dst.bufferState.writePosition - dst.bufferState.readPosition)
                discardExact(src, remaining)
                dst.release(ChunkBuffer.Pool)
                return
            }
            val srcBuffer: AbstractInput = src
            // Nothing left unread in dst, so src simply advances past it.
            if (dst.bufferState.writePosition <= dst.bufferState.readPosition) {
                src.ensureNext(dst)
                return
            }
            val endGap: Int = dst.capacity - dst.bufferState.limit
            // With an end gap of at least 8, dst can stay the head; only src's head position is
            // synced to dst's read position.
            if (endGap >= 8) {
                srcBuffer.inputState.headPosition = dst.bufferState.readPosition
                return
            }

            val consumed: ChunkBuffer? = dst.next
            if (consumed == null) {
                src.fixGapAfterReadFallback(dst)
                return
            }
            val dstSize: Int = dst.bufferState.writePosition - dst.bufferState.readPosition
            // Up to 8 - endGap unread bytes are moved to the next chunk. Example: capacity 4096,
            // limit 4091 (gap 5), write 103, read 100 gives dstSize 3 and appended 3, so dst is
            // emptied and dropped.
            val appended: Int = Math.min(dstSize, 8 - endGap)
            // The next chunk needs that many bytes of start gap to take them in front of its data;
            // otherwise src's fallback handles it.
            if (consumed.bufferState.startGap < appended) {
                src.fixGapAfterReadFallback(dst)
                return
            }
            consumed.releaseStartGap(consumed.bufferState.readPosition - appended)
            // dst keeps some unread bytes and stays the head, with its end gap released and the
            // head end moved to its write position.
            if (dstSize > appended) {
                dst.releaseEndGap()
                val newTail: Int = dst.bufferState.writePosition
                srcBuffer.inputState.headEndExclusive = newTail
                src.tailRemaining = srcBuffer.inputState.tailRemaining + appended
            } else {
                // dst is fully drained, so the next chunk becomes the head and dst is unlinked
                // before it returns to src's pool.
                src.head = consumed
                src.tailRemaining = srcBuffer.inputState.tailRemaining - (consumed.bufferState.writePosition - consumed.bufferState.readPosition - appended)
                dst.cleanNext()
                dst.release(srcBuffer.pool)
            }
        }

        @JvmField
        var ready: Boolean = false
        @JvmField
        var cachedArrowDropDown: ImageVector? = null
        @JvmField
        var debugEnabled: Boolean = false

        @JvmStatic
        fun getArrowDropDown(builder: FilledIcons): ImageVector {
            if (cachedArrowDropDown != null) return cachedArrowDropDown!!

            val result = ImageVector.Builder(
                name = "Filled.ArrowDropDown",
                defaultWidth = 24.0f,
                defaultHeight = 24.0f,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                val emptyPath: List<PathNode> = Vectors.EmptyPath
                val fill = SolidColor(Color.Black)
                val pathData = ArrayList<PathNode>()
                // A filled triangle on a 24x24 viewport: from (7,10) down to (12,15), up to
                // (17,10), then closed.
                pathData.add(PathNode.MoveTo(7.0f, 10.0f))
                pathData.add(PathNode.RelativeLineTo(5.0f, 5.0f))
                pathData.add(PathNode.RelativeLineTo(5.0f, -5.0f))
                pathData.add(PathNode.Close)
                addPath(
                    pathData = pathData,
                    pathFillType = 0,
                    name = "",
                    fill = fill,
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = 0,
                    strokeLineJoin = 2,
                    strokeLineMiter = 1.0f
                )
            }.build()

            cachedArrowDropDown = result
            return result
        }

        @JvmStatic
        fun allocationSizeForInts(size: Int): Int = nextAllocationSize(size * 4) / 4

        @JvmStatic
        fun allocationSizeForLongs(size: Int): Int = nextAllocationSize(size * 8) / 8

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingRequest(
            accessToken: AccessToken, uri: Uri, callback: GraphRequest.Callback
        ): GraphRequest {
            val scheme = uri.scheme
            val path = uri.path
            // The scheme check ignores case. A file Uri with a null path falls through to the
            // content check, fails it, and throws.
            if ("file".equals(scheme, ignoreCase = true) && path != null) {
                val file: File = File(path)
                // Throws FileNotFoundException if the file cannot be opened read-only.
                val pfd: ParcelFileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val resourceWithMimeType: GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor> =
                    GraphRequest.ParcelableResourceWithMimeType(pfd, "image/png")
                val parameters: Bundle = Bundle(1)
                parameters.putParcelable("file", resourceWithMimeType)
                return GraphRequest(
                    accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback
                )
            } else if ("content".equals(scheme, ignoreCase = true)) {
                val resourceWithMimeType: GraphRequest.ParcelableResourceWithMimeType<Uri> =
                    GraphRequest.ParcelableResourceWithMimeType(
                        uri,
                        "image/png"
                    )
                val parameters: Bundle = Bundle(1)
                parameters.putParcelable("file", resourceWithMimeType)
                return GraphRequest(
                    accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback
                )
            } else {
                // Also reached when the Uri has no scheme.
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
        }

        @JvmStatic
        fun firstReadableChunk(
            src: Input, minSize: Int
        ): ChunkBuffer? {
            if (src is AbstractInput) {
                return src.prepareReadLoop(minSize, src.head)
            }

            if (src is ChunkBuffer) {
                return if (src.bufferState.writePosition > src.bufferState.readPosition) src else null
            }
            if (src.endOfInput) {
                return null
            }
            val result: ChunkBuffer = ChunkBuffer.Pool.borrow()
            val copied: Int =
                src.peekTo(result.memory, result.bufferState.writePosition, 0L, minSize, result.bufferState.limit - result.bufferState.writePosition).toInt()
            result.commitWritten(copied)
            // The chunk is committed before the check, so prematureEndOfStream(minSize) sees the
            // short read only after the copied bytes are recorded.
            if (copied < minSize) {
                prematureEndOfStream(minSize)
            }
            return result
        }

        @JvmStatic
        fun nextReadableChunk(
            src: Input, current: ChunkBuffer
        ): ChunkBuffer? {
            if (current === src) {
                return if (current.bufferState.writePosition > current.bufferState.readPosition) current else null
            }
            if (src is AbstractInput) {
                return src.ensureNext(current)
            }
            // Discards from src exactly the bytes the caller consumed from the last peek, as in
            // moveBytes, before current is reset and peeked again.
            val remaining: Int = current.capacity - (current.bufferState.limit - current.bufferState.writePosition) - (current.bufferState.writePosition - current.bufferState.readPosition)
            discardExact(src, remaining)
            current.resetForWrite()
            if (src.endOfInput) {
                current.release(ChunkBuffer.Pool)
                return null
            }
            val free: Int = current.bufferState.limit - current.bufferState.writePosition
            if (free < 1) {
                // Cannot happen right after resetForWrite unless the chunk has no writable space
                // at all.
                throw IllegalArgumentException(
                    "Not enough free space in the destination buffer to write the specified minimum number of bytes: min = 1, free = ${current.bufferState.limit - current.bufferState.writePosition}."
                )
            }
            val appended: Int =
                src.peekTo(current.memory, current.bufferState.writePosition, 0L, 1, free).toInt()
            current.commitWritten(appended)
            if (appended > 0) return current

            current.release(ChunkBuffer.Pool)
            return null
        }

        @JvmStatic
        fun prepareWriteBuffer(
            pool: Output, minSize: Int, buffer: ChunkBuffer?
        ): ChunkBuffer? {
            return when {
                pool is AbstractOutput -> {
                    if (buffer != null) {
                        pool.afterHeadWrite()
                    }
                    pool.prepareWriteHead(minSize)
                }

                buffer == null -> {
                    // minSize is not checked on this path; the pool's default chunk is returned.
                    ChunkBuffer.Pool.borrow()
                }

                else -> {
                    // The buffer's bytes are copied to the Output, and the same chunk is reset and
                    // returned for the next write.
                    pool.writeFully(buffer)
                    buffer.resetForWrite()
                    buffer
                }
            }
        }

        // Starts the block undispatched; a timeout raised by this same coroutine does not replace a finished result.
        @JvmStatic
        fun <T> runBlockWithTimeout(timeout: TimeoutCoroutine<T>, block: suspend TimeoutCoroutine<T>.() -> T): Any? {
            // The timeout is scheduled on the context's Delay, and the handle is disposed once the
            // coroutine completes, so a finished block cancels the pending timeout.
            val handle: DisposableHandle = delayOf(timeout.continuation.context)
                .invokeOnTimeout(timeout.time, timeout, timeout.context)
            timeout.invokeOnCompletion(false, true, DisposeOnCompletion(handle))
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(timeout, timeout)
            } catch (e: Throwable) {
                // A throw from the block is treated as an exceptional result, so it goes through
                // the same completion path as a normal return.
                CompletedExceptionally(e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = timeout.makeCompletingOnce(result)
            // The block returned, but children are still running; completion resumes the caller
            // later.
            if (state === JobStates.COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // A cancellation from any other source, including another coroutine's timeout, is
                // rethrown unchanged.
                if (cause !is TimeoutCancellationException || cause.coroutine !== timeout) {
                    throw cause
                }
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
            return JobStates.unboxState(state)
        }

        @JvmStatic
        suspend fun <T> runWithTimeout(timeoutMs: Long, block: suspend TimeoutCoroutine<T>.() -> T): T {
            if (timeoutMs <= 0L) throw TimeoutCancellationException("Timed out immediately")

            return suspendCoroutineUninterceptedOrReturn { continuation ->
                runBlockWithTimeout(TimeoutCoroutine(timeoutMs, continuation), block)
            }
        }

        @JvmStatic
        fun kemAlgorithmName(
            kemAlgorithm: Int
        ): String {
            return when (kemAlgorithm) {
                3 -> "DHKEM_X25519_HKDF_SHA256"
                4 -> "DHKEM_P256_HKDF_SHA256"
                5 -> "DHKEM_P384_HKDF_SHA384"
                6 -> "DHKEM_P521_HKDF_SHA512"
                2 -> "KEM_UNKNOWN"
                else -> "UNRECOGNIZED"
            }
        }

        @JvmStatic
        fun nextAllocationSize(size: Int): Int {
            for (log2 in 4..31) {
                val allocationSize = (1 shl log2) - 12
                if (size <= allocationSize) {
                    return allocationSize
                }
            }
            return size
        }
    }
}
