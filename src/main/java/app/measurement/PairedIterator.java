/*
 * Chains two iterators into StringValues. All of first's Integers come out as decimal text before
 * any of second's Strings, so [3] and ["a"] give "3" then "a". Throws NoSuchElementException once
 * both are exhausted.
 */
package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PairedIterator implements Iterator<StringValue> {

    public final Iterator first;
    public final Iterator second;

    public PairedIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final StringValue next() {
        if (first.hasNext()) {
            return new StringValue((String) ((Integer) first.next()).toString());
        }
        if (second.hasNext()) {
            return new StringValue((String) second.next());
        }
        throw new NoSuchElementException();
    }
}
