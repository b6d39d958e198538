/*
 * Generic one-way mapping from a From value to a To value, the same shape as Converter.
 */
package app.result2

interface Mapper<From, To> {
    fun map(from: From): To
}
