package result

/**
 * How an attempt to create an order ended.
 */
sealed class CreateOrderResult {
    object Success : CreateOrderResult()
    /**
     * Failure keeps its cause; Success is a single object and carries nothing.
     */
    class Failure(val error: Throwable) : CreateOrderResult()
}
