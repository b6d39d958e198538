package work.connect.w.data.store.feature_config.domain.usecase

import app.result2.Completion
import app.user.store.UserLoader
import app.user.store.UserStore
import profile.UserFetcher

class DefaultInitializeFeatureConfigurationUseCase(
    private val repository: UserLoader,
    private val localRepository: UserStore
) : UserFetcher {

    /**
     * Any exception from loading or saving becomes Completion.Error instead of propagating; success
     * is Done.
     */
    override suspend fun fetchUser(): Completion {

        // Loads the configuration and stores it in the local repository
        return runCatching {
            // Saving only runs after a successful load, so a failed load leaves the stored user
            // untouched.
            val configuration = repository.load()
            localRepository.saveUser(configuration)
        }.fold(
            onSuccess = {
                Completion.Done
            },
            onFailure = { e ->
                println("Error in foldUpdate:\n")
                Completion.Error(e)
            }
        )
    }
}
