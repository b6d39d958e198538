package contract

/**
 * A validation contract; implementations here define isInvalid as the exact negation of isValid.
 */
interface ValueValidator<T> {
    fun isValid(value: T): Boolean
    fun isInvalid(value: T): Boolean
}
