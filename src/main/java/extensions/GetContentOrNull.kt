package extensions

import app.result2.Result2

/**
 * The value of a Success, or null for a Failure.
 */
fun <T : Any> Result2<T>.getContentOrNull(): T? = (this as? Result2.Success<T>)?.value
