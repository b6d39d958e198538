package app.processing

import app.contract.ActionHandler
import interactor.Interactor

/**
 * The type-of-service groups use case: loads the groups of the requested services through the
 * groups repository.
 */
internal class ActionProcessor(
    repository: ActionHandler
) : Interactor(repository)
