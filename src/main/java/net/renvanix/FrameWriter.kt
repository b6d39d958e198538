/*
 * Contract for writers created per request and client by the Factory, receiving binary, text and
 * code-reason frames.
 */
package net.renvanix

import android.support.v4.media.b_2
import okio.ByteString

interface FrameWriter {
  interface Factory {
    fun newWriter(
      request: Request,
      client: b_2,
    ): FrameWriter
  }

  abstract fun onData(bytes: ByteString): Boolean

  abstract fun onText(text: String): Boolean

  abstract fun onPair(
    code: Int,
    reason: String,
  ): Boolean
}
