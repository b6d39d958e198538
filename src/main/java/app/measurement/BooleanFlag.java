/*
 * Turns a raw flag value into a Boolean by matching it against the true and false patterns in
 * FlagPatterns. A value that matches neither is logged under the PhenotypeFlag tag and becomes
 * null, so callers must handle null.
 */
package app.measurement;

import android.util.Log;

public final class BooleanFlag extends ConfigFlag {

    public BooleanFlag(FlagSource source, String key, Boolean defaultValue) {
        super(source, key, defaultValue);
    }

    @Override
    public final Object parseValue(Object obj) {
        if (FlagPatterns.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.TRUE;
        }
        if (FlagPatterns.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.FALSE;
        }
        String name = getName();
        String str = (String) obj;
        // Capacity 28 covers the 26-character prefix plus the 2-character separator;
        // String.valueOf counts a null name as 4 characters.
        StringBuilder sb = new StringBuilder(str.length() + String.valueOf(name).length() + 28);
        sb.append("Invalid boolean value for ");
        sb.append(name);
        sb.append(": ");
        sb.append(str);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
