package work.connect.w.feature.network

import ye.e_2

/**
 * Suspending handler that ignores both arguments and returns at once.
 */
class NoOpInterceptor() : suspend (e_2, Any?) -> Unit {
    override suspend fun invoke(p1: e_2, p2: Any?) { // do nothing
    }
}
