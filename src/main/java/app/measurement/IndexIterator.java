/*
 * Walks a source by position. Kind 0 yields the elements of an ArrayValue through get. Any other
 * kind yields each index of a StringValue's string as a new StringValue of its decimal digits, so
 * "ab" gives "0" then "1". The size is read again on each call rather than cached.
 */
package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {

    public final Object source;
    public final int kind;
    public int index;

    public IndexIterator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((ArrayValue) source).size();
            default:
                return index < ((StringValue) source).value.length();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (index >= ((ArrayValue) source).size()) {
                    int current = index;
                    // Room for the 21-character prefix plus up to 11 characters of an int such as
                    // -2147483648.
                    StringBuilder sb = new StringBuilder(32);
                    sb.append("Out of bounds index: ");
                    sb.append(current);
                    throw new NoSuchElementException(sb.toString());
                }
                return ((ArrayValue) source).get(index++);
            default:
                if (index < ((StringValue) source).value.length()) {
                    return new StringValue(String.valueOf(index++));
                }
                throw new NoSuchElementException();
        }
    }
}
