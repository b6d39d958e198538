/*
 * Flag whose key is fixed to measurement.test.double_flag. Its parseValue reads the raw string
 * with Double.parseDouble and, when the string is not a number, logs the name and value and
 * returns null.
 */
package app.measurement;

import android.util.Log;

public final class DoubleFlag extends ConfigFlag {

    public DoubleFlag(FlagSource source, Double defaultValue) {
        super(source, "measurement.test.double_flag", defaultValue);
    }

    @Override
    public final Object parseValue(Object obj) {
        try {
            return Double.parseDouble((String) obj);
        } catch (NumberFormatException e) {
            String name = getName();
            String str = (String) obj;
            // Capacity 27 is the 25-character prefix plus the 2-character separator, added to both
            // lengths.
            StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 27 + str.length());
            sb.append("Invalid double value for ");
            sb.append(name);
            sb.append(": ");
            sb.append(str);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
