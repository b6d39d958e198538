package common

import app.result2.Mapper

/**
 * A stored message read back into its domain form through the given mapper.
 */
fun <T, R> T.toEntity(mapper: Mapper<T, R>): R = mapper.map(this)
