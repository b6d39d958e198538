package errors

/**
 * A one-line description of a failure for the log: its class and message.
 */
fun Throwable.describe(): String = "${this::class.java.simpleName}: $message"
