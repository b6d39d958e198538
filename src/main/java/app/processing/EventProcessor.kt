/*
 * Loads one service's types of service through the given event handler.
 */
package app.processing

import app.contract.EventHandler

internal class EventProcessor(
    repository: EventHandler
) : EventProcessing(repository)
