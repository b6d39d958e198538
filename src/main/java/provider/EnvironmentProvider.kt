package provider

/**
 * The hosts of the environment the app talks to: REST (environment), socket and deep link.
 */
interface EnvironmentProvider {
    fun getEnvironment(): String

    fun getDeepLink(): String

    /**
     * All three hosts are set in one call, so they name the same environment.
     */
    fun setEnvironment(env: String, socket: String, deepLink: String)
}
