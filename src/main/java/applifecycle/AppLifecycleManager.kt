package applifecycle

import java.io.Closeable

/**
 * Closes the app-wide resources (HTTP clients and the like) when the application terminates.
 */
class AppLifecycleManager(
    private val resources: List<Closeable>,
) : Closeable {

    override fun close() {
        // Closes in list order; an exception from one close stops the remaining ones from closing.
        resources.forEach { it.close() }
    }
}
