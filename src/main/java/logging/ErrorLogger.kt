package logging

import app.result2.Result2
import java.io.PrintStream

/**
 * Logs a failure of a use case and turns it into a failed Result2.
 */
object ErrorLogger {
    /**
     * Prints the message and the stack trace of cause to out, then returns error as
     * Result2.Failure.
     */
    fun error(out: PrintStream, message: String, cause: Throwable, error: Throwable): Result2<Nothing> {
        // The stack trace follows the message directly, with no separator.
        out.println(message + cause.stackTraceToString())
        // cause is only logged; the caller receives error.
        return Result2.Failure(error)
    }
}
