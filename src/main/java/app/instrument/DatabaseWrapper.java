package app.instrument;

import java.util.Objects;

import sqlite.Database;
import sqlite.OpenHelper;

/**
 * Open helper that forwards the database name and write-ahead logging setting to its delegate.
 * Closing it or opening a database through it always fails with a {@link NullPointerException}.
 */
public final class DatabaseWrapper implements OpenHelper, SqliteOpenHelper {

    public NullDatabase openHelper;
    public OpenHelper delegate;

    @Override
    public OpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        Objects.requireNonNull(openHelper);
        throw null;
    }

    @Override
    public Database beginTransaction() {
        Objects.requireNonNull(openHelper);
        throw null;
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class NullDatabase implements Database {
    }

}
