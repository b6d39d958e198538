package profile

/**
 * The feature-configuration use case TitleProvider stands for; the module binds TitleProvider
 * under this type.
 */
interface ProfileUseCase
