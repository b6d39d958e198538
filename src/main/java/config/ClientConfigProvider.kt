package config

import provider.EnvironmentProvider

/**
 * The REST host of the environment stored on the device, with its https scheme.
 */
class ClientConfigProvider(
    private val environmentProvider: EnvironmentProvider,
) {
    /**
     * Read again on each access, so a changed environment applies without recreating this
     * provider.
     */
    val host: String
        get() = "https://" + environmentProvider.getEnvironment()
}
