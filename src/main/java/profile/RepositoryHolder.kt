package profile

import app.user.store.UserStore

/**
 * Keeps a UserStore reference without using it anywhere in this class.
 */
internal class RepositoryHolder(
    @Suppress("UnusedPrivateProperty") private val repository: UserStore,
)
