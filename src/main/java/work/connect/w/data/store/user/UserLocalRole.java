package work.connect.w.data.store.user;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of roles. UNRECOGNIZED represents wire numbers outside this list and has no number
 * of its own.
 */
public enum UserLocalRole implements Internal.EnumLite {
    /**
     * GUEST = 0;
     */
    GUEST(0),
    /**
     * CUSTOMER = 1;
     */
    CUSTOMER(1),
    /**
     * SPECIALIST = 2;
     */
    SPECIALIST(2),
    UNRECOGNIZED(-1);

    /**
     * GUEST = 0;
     */
    public static final int GUEST_VALUE = 0;
    /**
     * CUSTOMER = 1;
     */
    public static final int CUSTOMER_VALUE = 1;
    /**
     * SPECIALIST = 2;
     */
    public static final int SPECIALIST_VALUE = 2;


    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // UNRECOGNIZED holds -1 only as a placeholder, so requesting its number throws instead
            // of returning it.
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UserLocalRole valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static UserLocalRole forNumber(int value) {
        switch (value) {
            case 0:
                return GUEST;
            case 1:
                return CUSTOMER;
            case 2:
                return SPECIALIST;
            default:
                // Any other number, -1 included, maps to null rather than UNRECOGNIZED, so callers
                // must check for null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<UserLocalRole>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            UserLocalRole> internalValueMap =
            new Internal.EnumLiteMap<UserLocalRole>() {
                public UserLocalRole findValueByNumber(int number) {
                    return UserLocalRole.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return UserLocalRoleVerifier.INSTANCE;
    }

    public static final class UserLocalRoleVerifier implements
            Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new UserLocalRoleVerifier();

        @Override
        public boolean isInRange(int number) {
            // The range check defers to forNumber: 0, 1 and 2 are accepted, while 3 or -1 are
            // rejected.
            return UserLocalRole.forNumber(number) != null;
        }
    }

    private final int value;

    private UserLocalRole(int value) {
        this.value = value;
    }
}
