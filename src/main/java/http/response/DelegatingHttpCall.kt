/*
 * Implements oe.b_2 by forwarding every member to delegate. Both public constructors ignore their
 * call argument and keep only delegate, so the object holds no reference to that call.
 */
package http.response

import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext

public class DelegatingHttpCall private constructor(
    private val delegate: oe.b_2
) : oe.b_2 {

    constructor(call: ByteArrayHttpCall, delegate: oe.b_2) : this(delegate)

    constructor(call: HttpClientCall, delegate: oe.b_2) : this(delegate)

    override fun U(): se.v_2 = delegate.U()

    override fun a(): se.i_2 = delegate.a()

    override fun f0(): se.o_2 = delegate.f0()

    override fun i(): CoroutineContext = delegate.i()

    override fun k0(): ve.b_2 = delegate.k0()
}
