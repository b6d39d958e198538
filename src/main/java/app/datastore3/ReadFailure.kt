package app.datastore3

    /**
     * Reading failed with [exception].
     */
    internal class ReadFailure<T>(val exception: Throwable) : State<T>()
