/*
 * Keeps the environment, socket and deep-link strings in a singleton created on first access. It
 * is seeded from the paths of a TimerRemoteSource and can be overwritten through setEnvironment.
 * Every getter throws IllegalStateException while its value is null.
 */
package work.connect.app.feature.common.environment.ui.util

import app.timer.remote.TimerRemoteSource
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import provider.EnvironmentProvider

internal object DefaultEnvironmentProvider : EnvironmentProvider {

    private var environment: String? = null
    private var socket: String? = null
    private var deepLink: String? = null

    init {
        // Blocks until the initial values have been loaded from the data source
        runBlocking {
            // Koin must already be started with a TimerRemoteSource binding before this object is
            // first touched.
            val timerDataSource = GlobalContext.get().get<TimerRemoteSource>()
            setEnvironment(
                env = timerDataSource.getTimer().path,
                socket = timerDataSource.getTimerActions().path,
                deepLink = timerDataSource.getTimerStatus().path
            )
        }
    }

    override fun getDeepLink() =
        checkNotNull(deepLink) { "Environment should be provided before" }

    override fun setEnvironment(env: String, socket: String, deepLink: String) {
        this.environment = env
        this.socket = socket
        this.deepLink = deepLink
    }

    override fun getEnvironment() =
        checkNotNull(environment) { "Environment should be provided before" }

    fun getBaseUrl() = "https://" + getDeepLink()

    fun getSocket() = checkNotNull(socket) { "Environment should be provided before" }
}
