/*
 * Holds a single token string as a value type with data-class equality.
 */
package token

data class TokenEntity(val token: String)
