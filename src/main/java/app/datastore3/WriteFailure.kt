package app.datastore3

    /**
     * Writing failed with [exception].
     */
    internal class WriteFailure<T>(val exception: Throwable) : State<T>()
