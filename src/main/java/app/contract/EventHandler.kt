/*
 * Fetches a list of TitledItem for the given EventParams.
 */
package app.contract

import app.contract.params.EventParams
import app.domain.list.ListFetcher
import app.translation.TitledItem

internal interface EventHandler : ListFetcher<EventParams, TitledItem>
