package app.measurement;

public final class OneOrTwoCheck implements NumberCheck {

    public static final NumberCheck INSTANCE = new OneOrTwoCheck();

    @Override
    public final boolean test(int i) {
        return i == 1 || i == 2;
    }
}
