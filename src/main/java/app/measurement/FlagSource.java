/*
 * Holds a Uri and a boolean and creates flags bound to itself: long and string defaults go into
 * ValueFlag with kinds 0 and 1, and booleans go into BooleanFlag. The one-argument constructor
 * sets the boolean to false.
 */
package app.measurement;

import android.net.Uri;

public final class FlagSource {

    public final Uri uri;
    public final boolean trusted;

    public FlagSource(Uri uri) {
        this(null, uri, false);
    }

    public FlagSource(String str, Uri uri, boolean trusted) {
        this.uri = uri;
        this.trusted = trusted;
    }

    public final ConfigFlag<Long> getLongFlag(String key, long defValue) {
        return new ValueFlag(this, key, Long.valueOf(defValue), 0);
    }

    public final ConfigFlag<String> getStringFlag(String key, String defValue) {
        return new ValueFlag(this, key, defValue, 1);
    }

    public final ConfigFlag<Boolean> getBooleanFlag(String key, boolean defValue) {
        return new BooleanFlag(this, key, defValue);
    }
}
