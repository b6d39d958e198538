/*
 * Fetches a list of TitledItem for the given ActionParams.
 */
package app.contract

import app.contract.params.ActionParams
import app.domain.list.ListFetcher
import app.translation.TitledItem

internal interface ActionHandler : ListFetcher<ActionParams, TitledItem>
