/*
 * Loads the parameterless item list through the given response mapper, adding nothing.
 */
package app.industry.interactor

import response.mapping.ResponseMapper

class ItemsInteractorImpl(
    repository: ResponseMapper
) : ItemsInteractor(repository)
