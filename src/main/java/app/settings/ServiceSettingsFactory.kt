package app.settings

import app.dispatchers.DispatcherProvider

/**
 * Registered in the service settings module with the app's dispatchers; nothing in the tree reads a
 * member of it yet.
 */
class ServiceSettingsFactory(
    val dispatcherProvider: DispatcherProvider,
)
