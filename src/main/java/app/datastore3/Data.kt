package app.datastore3

/**
     * A value together with the hash code it had when it was stored.
     */
    internal class Data<T>(val value: T, val valueHashCode: Int) : State<T>() {

        /**
         * Checks that the value's hash code still equals [valueHashCode], i.e. that the value
         * was not mutated.
         */
        fun verifyImmutable() {
            // A null value yields null here, which never equals valueHashCode, so the check fails
            // for null values.
            check(value?.hashCode() == valueHashCode) {
                "Data in DataStore was mutated but DataStore is only compatible with Immutable " +
                    "types."
            }
        }

    }
