package contract

/**
 * A validation contract; isInvalid defaults to the exact negation of isValid.
 */
interface ValueValidator<T> {
    fun isValid(value: T): Boolean
    fun isInvalid(value: T): Boolean = !isValid(value)
}
