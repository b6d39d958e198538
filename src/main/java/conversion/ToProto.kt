package conversion

import app.result2.Converter

/**
 * A domain value turned into its stored message through the given mapper.
 */
fun <T, R> T.toProto(mapper: Converter<T, R>): R = mapper.convert(this)
