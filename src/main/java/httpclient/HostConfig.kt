package httpclient

/**
 * A fixed host some clients are built for (e.g. Google's APIs).
 */
class HostConfig(val host: String)
