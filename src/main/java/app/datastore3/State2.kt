package app.datastore3

/**
 * State of the DataStore's data.
 */
internal sealed class State<T>
