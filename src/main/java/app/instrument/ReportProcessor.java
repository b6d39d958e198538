/*
 * Switches on one integer kind to serve as feature callback, cursor mapper, SQL function or JSON
 * parser within event storage and error reporting. The apply method reads database metadata and
 * turns cursors into counts, flags, ids, byte arrays or transport contexts. The query for contexts
 * with events returns its rows through CONTEXTS_READER, the shared instance of kind 10. The
 * parseJson method decodes thread records, whose frames use FRAME_PARSER. The onCompleted method
 * registers the crash, error and ANR feature checks, sets the ANR flag, enables models, or uploads
 * stored error reports.
 */
package app.instrument;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import codec.Codec;

import collections.Sorting;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;

import compose.ComposeCoroutines;

import encoding.JsonEncoder;

import errors.ErrorReport;
import errors.ReportComparator;

import filters.ErrorFilters;

import helpers.HomeScreenScopeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mapping.PriorityMapper;

import ml.ModelConfig;

import payload.ReportBatch;

import persistence.Storage;

import platform.Router;

import reportmodel.FrameList;
import reportmodel.ThreadInfo;

import reports.ReportStore;

import runtime.AutoTransportContext;
import runtime.TransportContext;

import sdk.Config;
import sdk.ReportCallback;

import shield.Guard;

import sqlite.Database;

import transport.Log;

import utility.Utils;

/**
 * Shared implementation of feature callbacks, cursor mappers and JSON parsers; {@link #kind}
 * selects the behaviour of each instance.
 */
public final class ReportProcessor implements FeatureManager.Callback, Config.Listener, Storage.Mapper, Router.Callback, Codec.Factory {

    /**
     * Kinds 0 and 1 read a database's views and triggers.
     */
    public static final ReportProcessor VIEWS_FUNCTION = new ReportProcessor(0);

    public static final ReportProcessor TRIGGERS_FUNCTION = new ReportProcessor(1);

    public static final ReportProcessor FEATURE_REGISTRAR = new ReportProcessor(2);

    public static final ReportProcessor ANR_FLAG_SWITCH = new ReportProcessor(3);

    public static final ReportProcessor INIT_LISTENER = new ReportProcessor(4);

    public static final ReportProcessor MODEL_SWITCH = new ReportProcessor(5);

    public static final ReportProcessor ERROR_REPORT_SWITCH = new ReportProcessor(6);

    /**
     * Kinds 8 to 13 are storage functions over a database or a cursor.
     */
    public static final ReportProcessor CONTEXTS_QUERY = new ReportProcessor(8);

    public static final ReportProcessor COUNT_OR_ZERO = new ReportProcessor(9);

    public static final ReportProcessor CONTEXTS_READER = new ReportProcessor(10);

    public static final ReportProcessor HAS_ROWS = new ReportProcessor(11);

    public static final ReportProcessor BLOB_CONCAT = new ReportProcessor(12);

    public static final ReportProcessor LONG_OR_NULL = new ReportProcessor(13);

    public static final ReportProcessor MIN_SDK = new ReportProcessor(14);

    /**
     * Kinds 15 to 17 are JSON parsers; kind 17 falls to the generic reader.
     */
    public static final ReportProcessor ENTRY_PARSER = new ReportProcessor(15);

    public static final ReportProcessor THREAD_PARSER = new ReportProcessor(16);

    public static final ReportProcessor FRAME_PARSER = new ReportProcessor(17);

    public final int kind;

    public ReportProcessor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        // Kind 13, and any kind not listed, returns the first column of the first row, or null
        // when there is no row.
        switch (kind) {
            // ===== Database kinds =====
            case 0: {
                Database self = (Database) arg;
                return self.getViews();
            }
            case 1: {
                Database database = (Database) arg;
                return database.getTriggers();
            }

            // ===== Storage kinds =====
            case 8: {
                SQLiteDatabase database = (SQLiteDatabase) arg;
                Log log = Storage.LOG;
                // The join with events keeps only contexts that still have at least one stored
                // event, and DISTINCT returns each of them once.
                return (List) Storage.query(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), CONTEXTS_READER);
            }
            case 9: {
                Cursor cursor = (Cursor) arg;
                Log log = Storage.LOG;
                Long count;
                // Gives the first column of the first row as a Long, or 0 when the cursor is
                // empty.
                if (cursor.moveToNext()) {
                    count = cursor.getLong(0);
                } else {
                    count = 0L;
                }
                return count;
            }
            case 10: {
                Cursor cursor = (Cursor) arg;
                Log log = Storage.LOG;

                List<TransportContext> list = new ArrayList<>();
                // Column 0 (_id) is not read; columns 1 to 3 hold backend name, priority code and
                // Base64 extras.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapper.fromInt(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null instead of being decoded.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    // The cast works only when TransportContext.builder() returns an
                    // AutoTransportContext.Builder; extras are set on that type directly.
                    AutoTransportContext.Builder autoBuilder = (AutoTransportContext.Builder) builder;
                    autoBuilder.extras = extras;
                    list.add(autoBuilder.build());
                }
                return list;
            }
            case 11: {
                Cursor cursor = (Cursor) arg;
                Log log = Storage.LOG;
                // Returns true when the cursor has at least one row.
                boolean empty = cursor.getCount() <= 0;
                return Boolean.valueOf(!empty);
            }
            case 12: {
                Cursor cursor = (Cursor) arg;
                Log log = Storage.LOG;

                // Reads every blob first because the total length is known only after the last
                // row.
                List<byte[]> list = new ArrayList<>();
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    i += blob.length;
                }
                byte[] result = new byte[i];
                int i2 = 0;
                for (int j = 0; j < list.size(); j++) {
                    byte[] src = list.get(j);
                    // Copies the blobs one after another in row order, so blobs of 3 and 5 bytes
                    // give one 8-byte array.
                    System.arraycopy(src, 0, result, i2, src.length);
                    i2 += src.length;
                }
                return result;
            }

            default: {
                Cursor cursor = (Cursor) arg;
                Log log = Storage.LOG;
                Long id;
                if (cursor.moveToNext()) {
                    id = cursor.getLong(0);
                } else {
                    id = null;
                }
                return id;
            }
        }
    }

    @Override
    public Object parseJson(JsonReader arg) throws IOException {
        // Kind 15 reads one entry, kind 16 reads a thread object, and every other kind, including
        // frame parsing, uses the generic reader.
        switch (kind) {
            case 15:
                return Codec.readEntry(arg);
            case 16: {
                JsonEncoder encoder = Codec.ENCODER;
                String name = null;
                Integer importance = null;
                FrameList frames = null;
                arg.beginObject();
                while (arg.hasNext()) {
                    String key = ComposeCoroutines.nextKey(arg);
                    switch (key) {
                        case "frames":
                            // Frames are read as a list, each element through the frame parser
                            // instance.
                            frames = Codec.readList(arg, FRAME_PARSER);
                            break;
                        case "name":
                            name = arg.nextString();
                            Objects.requireNonNull(name, "Null name");
                            break;
                        case "importance":
                            importance = arg.nextInt();
                            break;
                        default:
                            arg.skipValue();
                            break;
                    }
                }
                arg.endObject();
                String str = "";
                if (name == null) {
                    str = str + " name";
                }
                if (importance == null) {
                    str = HomeScreenScopeHelper.concat(str, " importance");
                }
                if (frames == null) {
                    str = HomeScreenScopeHelper.concat(str, " frames");
                }
                // Names every absent field; with only name present the message is "Missing
                // required properties: importance frames".
                if (!str.isEmpty()) {
                    throw new IllegalStateException(HomeScreenScopeHelper.concat("Missing required properties:", str));
                }
                return new ThreadInfo(name, importance, frames, null);
            }

            default:
                return Codec.readAny(arg);
        }
    }

    @Override
    public String getSdkInfo(Object arg) {
        // Gives minSdkVersion for every kind, or an empty string without application info.
        ApplicationInfo applicationInfo = ((Context) arg).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (kind) {
            case 2: {
                Config config = Config.INSTANCE;
                // Registers this class or other classes as callbacks for the crash, error and ANR
                // report features, but only when enabled and configuration is initialized.
                if (enabled && Config.isInitialized()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, ActionDispatcher.CRASH_REPORT_SWITCH);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ERROR_REPORT_SWITCH);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReporter.ANR_REPORT_SWITCH);
                }
                return;
            }
            case 3: {
                Config config = Config.INSTANCE;
                // Only switches the flag on, never off.
                if (enabled) {
                    Config.anrReportsEnabled = true;
                }
                return;
            }
            case 5:
                if (enabled) {
                    ModelManager modelManager = ModelManager.INSTANCE;
                    if (!Guard.isDisabled(ModelManager.class)) {
                        try {
                            // Runs the model enable task in the background; Guard can disable
                            // this, and any failure is passed to Guard instead of the caller.
                            Utils.runInBackground(ModelConfig.ENABLE_TASK);
                        } catch (Throwable e) {
                            Guard.handleError(e, ModelManager.class);
                        }
                    }
                }
                return;
            // Kind 6, and any kind not listed, uploads the error reports already stored in the
            // report directory.
            default:
                if (enabled) {
                    Config config = Config.INSTANCE;
                    boolean shouldInitReportStore = Config.isInitialized() && !Utils.isSandboxed();
                    if (shouldInitReportStore) {
                        File reportDir = ReportStore.reportDir();
                        File[] files;
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(ErrorFilters.ERROR_FILTER);
                        }

                        int index = 0;
                        List<ErrorReport> errorReports = new ArrayList<>();
                        int i = files.length;
                        for (int i2 = 0; i2 < i; i2++) {
                            ErrorReport errorReportFile = new ErrorReport(files[i2]);
                            // Only reports with both content and type are kept for the upload.
                            boolean canSaveFile = errorReportFile.content != null && errorReportFile.type != null;
                            if (canSaveFile) {
                                errorReports.add(errorReportFile);
                            }
                        }
                        // Sorted before the cut, so the comparator decides which 1000 reports are
                        // sent first.
                        Sorting.sort(errorReports, ReportComparator.COMPARATOR);
                        ReportBatch reportBatch = new ReportBatch();
                        // At most 1000 reports are sent in one batch.
                        while (index < errorReports.size() && index < 1000) {
                            Object report = errorReports.get(index);
                            reportBatch.items.add(report);
                            index++;
                        }
                        // The callback receives the full sorted list, including reports beyond the
                        // first 1000.
                        ReportStore.upload("error_reports", reportBatch, new ReportCallback(errorReports, 2));
                    }
                }
                return;
        }
    }
}
