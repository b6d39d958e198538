/*
 * Wraps an existing qe.c_2 response so that its body comes from a byte array. Every accessor
 * returns a value taken from that response once, at construction, with three exceptions: b()
 * returns the given ByteArrayHttpCall, c() returns one channel built from body, and i() adds an
 * extra element to the response context.
 */
package http.response

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

internal class BufferedHttpCall(
    private val call: ByteArrayHttpCall,
    body: ByteArray,
    response: qe.c_2
) : qe.c_2() {

    private val requestTimeout: se.q_2 = response.f()
    private val clientConfig: se.p = response.g()

    private val responseInfo: se.i_2 = response.a()

    override fun b(): HttpClientCall = call

    /**
     * Built once, so every c() call returns this same instance, whereas ByteArrayHttpCall.e()
     * calls p6.a_2.b again on each call.
     */
    private val bodyChannel: ByteReadChannel = p6.a_2.b(body)

    private val requestHeaders: xe.b_2 = response.d()

    private val responseHeaders: xe.b_2 = response.e()

    override fun f(): se.q_2 = requestTimeout

    private val job = b7.e_2.h(null, 1, null)

    /**
     * i() therefore differs from response.i() by the value that b7.e_2.h returned.
     */
    private val coroutineContext: CoroutineContext = response.i() + job

    override fun g(): se.p = clientConfig

    override fun a(): se.i_2 = responseInfo

    override fun c(): ByteReadChannel = bodyChannel

    override fun d(): xe.b_2 = requestHeaders

    override fun e(): xe.b_2 = responseHeaders

    override fun i(): CoroutineContext = coroutineContext
}
