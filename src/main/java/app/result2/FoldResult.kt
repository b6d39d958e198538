package app.result2

/**
 * Turns a kotlin Result into a Result2: the value as Success, the caught exception as Failure.
 */
fun <T : Any> Result<T>.foldResult(): Result2<T> =
    fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { Result2.Failure(it) },
    )

/**
 * Runs the block; its value comes back as Success and anything it throws as Failure.
 */
suspend fun <T : Any> foldResult(block: suspend () -> T): Result2<T> =
    runCatching { block() }.foldResult()

/**
 * Maps the value of a Success; a Failure passes through with its cause.
 */
inline fun <T : Any, R : Any> Result2<T>.foldResult(transform: (T) -> R): Result2<R> =
    when (this) {
        is Result2.Success -> Result2.Success(transform(value))
        is Result2.Failure -> this
    }

/**
 * Folds either case into one value.
 */
inline fun <T : Any, R> Result2<T>.foldResult(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R =
    when (this) {
        is Result2.Success -> onSuccess(value)
        is Result2.Failure -> onFailure(cause)
    }
