package contextdata

/** What a ContextLoader loads for a payment from the Android context. */
class ContextData
