/*
 * Read-only ListIterator over a FlagsSource's list, starting at the given index. Movement and
 * index queries go to the list's own iterator, while add, remove and set always throw
 * UnsupportedOperationException. The starting index must be valid for listIterator, or
 * construction throws.
 */
package app.measurement;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator<String> {

    public final ListIterator<String> delegate;

    public StringListIterator(FlagsSource source, int index) {
        delegate = source.list.listIterator(index);
    }

    @Override
    public final void add(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public final String next() {
        return delegate.next();
    }

    @Override
    public final int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public final String previous() {
        return delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }
}
