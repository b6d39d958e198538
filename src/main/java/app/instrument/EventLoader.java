/*
 * Implements loader, registry, holder, storage-mapper and sink callbacks over two captured values
 * whose types depend on which method runs. When a file is ready, it stores a model and the file on
 * a model-manager object and runs that object's pending task. The apply method either executes one
 * SQL statement with arguments or loads a context's events together with their metadata. The run
 * method asks a scheduler's backend to load or delete events, and onResult passes one result to
 * two sinks in order.
 */
package app.instrument;

import android.database.sqlite.SQLiteDatabase;

import com.facebook.appevents.ml.ModelManager;

import counters.Counter;

import dispatch.Density;
import dispatch.Dispatch;

import download.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import model.ModelInfo;

import persistence.EventRecord;
import persistence.EventRowMapper;
import persistence.EventWithId;
import persistence.Storage;

import runtime.TransportContext;
import runtime.TransportEvent;

import scheduling.Scheduler;

import sqlite.Database;

import sync.Holder;

import transport.Log;

import utility.Registry;

/**
 * Shared implementation of several callbacks that carry two captured values; {@link #kind}
 * selects the behaviour where an interface has more than one.
 */
public final class EventLoader implements Loader.Callback, Registry.Callback, Holder.Callback, Storage.Mapper, Dispatch.Sink {

    /**
     * Only apply and run read it; the other methods behave the same for every kind.
     */
    public final int kind;

    /**
     * Its type depends on the method called: a model-manager object, SQL text, Storage, a sink or
     * Scheduler.
     */
    public final Object first;

    public final Object second;

    public EventLoader(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The model and file are stored before the pending runnable runs, so that task already sees
     * them; a null runnable skips the call.
     */
    @Override
    public void onFileReady(File file) {
        ModelManager.a_2 slave = (ModelManager.a_2) first;
        ModelInfo model = (ModelInfo) second;
        slave.g = model;
        slave.f = file;
        Runnable runnable = slave.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Kind 0 executes first as SQL, using second as the bind arguments, on the Database
            // passed in, and returns null.
            case 0: {
                String sql = (String) first;
                Object[] localArgs = (Object[]) second;
                Database database = (Database) obj;
                database.execSql(sql, localArgs);
                return null;
            }

            // Every other kind loads all stored events of one transport context, each with its
            // metadata attached.
            default: {
                Storage self = (Storage) first;
                TransportContext context = (TransportContext) second;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Log log = Storage.LOG;

                List<EventRecord> list = new ArrayList<>();

                // With no stored id for the context, no events are queried and the list stays
                // empty.
                Long localId = self.findContextId(db, context);
                if (localId != null) {
                    String limit = String.valueOf(self.config.getLimit());
                    // Reads at most the configured limit of rows for this context and adds one
                    // record per row to the list.
                    Storage.query(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{localId.toString()}, null, null, null, limit), new EventRowMapper(self, list, context, 0));
                }
                Map<Long, Set<Storage.Metadata>> map = new HashMap<>();
                StringBuilder where = new StringBuilder("event_id IN (");
                // Builds a comma-separated id list, so events 4 and 7 give "event_id IN (4,7)".
                for (int i = 0; i < list.size(); i++) {
                    where.append(list.get(i).getId());
                    if (i < list.size() - 1) {
                        where.append(',');
                    }
                }
                where.append(')');
                // The collector groups each metadata row into the map under its event id.
                Storage.query(db.query("event_metadata", new String[]{"event_id", "name", "value"}, where.toString(), null, null, null, null), new MetadataCollector(map, 8));

                // Attach the loaded metadata to the events that have any.
                ListIterator<EventRecord> iterator = list.listIterator();
                while (iterator.hasNext()) {
                    EventRecord event = iterator.next();
                    boolean hasMetadata = map.containsKey(event.getId());
                    if (!hasMetadata) {
                        continue;
                    }
                    TransportEvent.Builder builder = event.getEvent().toBuilder();
                    for (Storage.Metadata metadata : map.get(event.getId())) {
                        builder.addMetadata(metadata.key, metadata.value);
                    }
                    EventRecord newEvent = new EventWithId(event.getId(), event.getContext(), builder.build());
                    // Rebuilds the event with its metadata added and replaces it at the same
                    // position, so the list keeps the order in which rows were read.
                    iterator.set(newEvent);
                }
                return list;
            }
        }
    }

    /**
     * The first sink always receives the result before the second.
     */
    @Override
    public void onResult(Density density) {
        Dispatch.Sink callback = (Dispatch.Sink) first;
        Dispatch.Sink callback2 = (Dispatch.Sink) second;
        int count = Counter.COUNT;

        callback.onResult(density);
        callback2.onResult(density);
    }

    /**
     * Kind 3 loads the context's events through the scheduler's backend, and every other kind
     * deletes the given events and returns null.
     */
    @Override
    public Object run() {
        switch (kind) {
            case 3: {
                Scheduler self = (Scheduler) first;
                TransportContext context = (TransportContext) second;
                return self.backend.loadEvents(context);
            }
            default: {
                Scheduler self = (Scheduler) first;
                Iterable events = (Iterable) second;
                self.backend.deleteEvents(events);
                return null;
            }
        }
    }

}
