package order

/**
 * Info about the order the chat belongs to, as shown by the chat screen.
 */
class OrderViewState
