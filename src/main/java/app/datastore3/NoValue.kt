package app.datastore3

    /**
     * State without a value.
     */
    internal object NoValue : State<Any>()
