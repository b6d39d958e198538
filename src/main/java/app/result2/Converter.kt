/*
 * Generic one-way conversion from a From value to a To value.
 */
package app.result2

interface Converter<From, To> {
    fun convert(from: From): To
}
