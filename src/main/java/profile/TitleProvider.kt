/*
 * Implements ProfileUseCase with a user store passed in at construction.
 */
package profile

import app.user.store.UserStore

class TitleProvider(
    @Suppress("UnusedPrivateProperty") private val repository: UserStore,
) : ProfileUseCase
