package logging

import io.ktor.client.features.logging.Logger

/**
 * Hands Ktor's log lines to a plain (String) -> Unit sink.
 */
class LoggerAdapter(private val sink: (String) -> Unit) : Logger {
    /**
     * Each line goes to sink unchanged, on the calling thread.
     */
    override fun log(message: String) = sink(message)
}
