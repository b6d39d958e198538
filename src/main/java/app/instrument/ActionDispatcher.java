/*
 * Routes calls from several callback interfaces through one class, where the integer kind given at
 * construction picks what each interface method does. The apply method reads database and session
 * handles or raises storage timeout errors, parseJson decodes file payload objects, and getSdkInfo
 * reports the target SDK or installer package. The onCompleted method reacts to feature-flag
 * results: it switches on error reports, the tracker or the monitor, or installs crash handling
 * and uploads stored instrument reports. The preconstructed static instances carry the kinds that
 * callers pass as callbacks, so one instance can serve as a mapper, parser or feature callback
 * depending on which method is called.
 */
package app.instrument;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;

import app.imageregistry.ImageRequestListener;

import codec.Codec;

import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import constants.Constants;

import counters.Counter;

import crash.Crash;

import dispatch.Density;
import dispatch.Dispatch;

import encoding.JsonEncoder;

import filters.FileFilters;

import helpers.HomeScreenScopeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import monitor.Monitor;

import org.json.JSONException;

import payload.Params;

import persistence.Storage;

import platform.Router;

import reportmodel.Payload;

import reports.ReportStore;

import sdk.BatchRequest;
import sdk.Config;
import sdk.InstrumentCallback;

import shield.Guard;

import sqlite.Database;
import sqlite.Session;

import tasks.ComposerHelper;
import tasks.Marker;

import tracking.Tracker;

import transport.Lifecycle;
import transport.Log;

import update.FlowStateCollector;

import utility.Utils;

/**
 * Shared implementation of several callback interfaces; {@link #kind} selects the behaviour of
 * each instance.
 */
public final class ActionDispatcher implements ImageRequestListener.Defaults, FeatureManager.Callback, Lifecycle, Storage.Mapper, Router.Callback, Dispatch.Sink, Codec.Factory, Marker {

    /**
     * Kind 0: apply returns null for any argument.
     */
    public static final ActionDispatcher NULL_FUNCTION = new ActionDispatcher(0);

    /**
     * Kind 3: apply returns the session's handle.
     */
    public static final ActionDispatcher STATEMENT_FUNCTION = new ActionDispatcher(3);

    public static final ActionDispatcher NEGATIVE_RESULT = new ActionDispatcher(4);

    /**
     * Kinds 5 to 8 are feature callbacks that act only when onCompleted receives true.
     */
    public static final ActionDispatcher ERROR_FLAG_SWITCH = new ActionDispatcher(5);

    public static final ActionDispatcher TRACKER_SWITCH = new ActionDispatcher(6);

    public static final ActionDispatcher MONITOR_SWITCH = new ActionDispatcher(7);

    public static final ActionDispatcher CRASH_REPORT_SWITCH = new ActionDispatcher(8);

    public static final ActionDispatcher SCHEDULE_CALLBACK = new ActionDispatcher(9);

    /**
     * Kinds 10 and 11 make apply throw a SynchronizationException, treating the argument as the
     * cause.
     */
    public static final ActionDispatcher OPEN_DB_TIMEOUT = new ActionDispatcher(10);

    public static final ActionDispatcher LOCK_TIMEOUT = new ActionDispatcher(11);

    /**
     * Kinds 12 and 13 answer getSdkInfo with the target SDK or the installer package name.
     */
    public static final ActionDispatcher TARGET_SDK = new ActionDispatcher(12);

    public static final ActionDispatcher INSTALLER = new ActionDispatcher(13);

    public static final ActionDispatcher PROVIDER_HANDLER = new ActionDispatcher(14);

    /**
     * Kinds 15 to 18 are JSON parsers; only kind 16 has its own object reader.
     */
    public static final ActionDispatcher ENTRY_PARSER = new ActionDispatcher(15);

    public static final ActionDispatcher FILE_PARSER = new ActionDispatcher(16);

    public static final ActionDispatcher VALUE_PARSER = new ActionDispatcher(17);

    public static final ActionDispatcher ELEMENT_PARSER = new ActionDispatcher(18);

    /**
     * Chosen once at construction; every method switches on it, and a kind a method does not list
     * falls to that method's default branch.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        // Kinds not listed here, including 11, reach the default branch and throw the lock timeout
        // error.
        switch (kind) {
            // ===== Database kinds =====
            case 0: {
                return null;
            }
            case 1: {
                // Kinds 1 and 2 expect a Database and return its index or table listing.
                return ((Database) arg).getIndexes();
            }
            case 2: {
                return ((Database) arg).getTables();
            }

            // ===== Session kinds =====
            case 3: {
                return ((Session) arg).getHandle();
            }

            // ===== Storage kinds =====
            case 10: {
                Log log = Storage.LOG;
                // The argument must be a Throwable; it becomes the cause of the thrown exception,
                // so apply never returns normally for this kind.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) arg);
            }

            default: {
                Log log = Storage.LOG;
                throw new SynchronizationException("Timed out while trying to acquire the lock.",
                        (Throwable) arg);
            }
        }
    }

    @Override
    public Object parseJson(JsonReader arg) throws IOException {
        // Kind 15 reads one entry, kind 16 reads a filename/contents object, and every other kind
        // reads a generic value.
        switch (kind) {
            case 15:
                return Codec.readEntry(arg);
            case 16: {
                JsonEncoder encoder = Codec.ENCODER;
                String f = null;
                byte[] c = null;
                arg.beginObject();
                // Keys may come in any order, and unknown keys are skipped, so extra fields do not
                // break parsing.
                while (arg.hasNext()) {
                    String key = arg.nextName();
                    Objects.requireNonNull(key);
                    if (!key.equals("filename")) {
                        if (!key.equals("contents")) {
                            arg.skipValue();
                        } else {
                            // The contents string is Base64 text and is stored as raw bytes.
                            c = Base64.decode(arg.nextString(), 2);
                            Objects.requireNonNull(c, "Null contents");
                        }
                    } else {
                        f = arg.nextString();
                        Objects.requireNonNull(f, "Null filename");
                    }
                }
                arg.endObject();
                // Collects the names of absent fields; with neither present the message becomes
                // "Missing required properties: filename contents".
                String str = "";
                if (f == null) {
                    str = str + " filename";
                }
                if (c == null) {
                    str = HomeScreenScopeHelper.concat(str, " contents");
                }
                if (!str.isEmpty()) {
                    throw new IllegalStateException(HomeScreenScopeHelper.concat("Missing required properties:", str));
                }
                // Reached only when both filename and contents were found.
                return new Payload(f, c, null);
            }

            default:
                return Codec.readAny(arg);
        }
    }

    @Override
    public Object priority(ComposerHelper arg) {
        Object constant = Constants.DEFAULT;
        // Returns -1 for every kind.
        return -1;
    }

    @Override
    public String getSdkInfo(Object arg) {
        switch (kind) {
            // Kind 12 gives the target SDK as a decimal string, or an empty string when the
            // context has no application info.
            case 12: {
                ApplicationInfo applicationInfo = ((Context) arg).getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }

            default: {
                Context context = (Context) arg;
                // Every other kind asks the package manager which package installed this app and
                // returns an empty string when it reports none.
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installer != null ? FirebaseCommonRegistrar.safeValue(installer) : "";
            }
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (kind) {
            // Only switches the flag on; a false result leaves an earlier true value unchanged.
            case 5: {
                Config config = Config.INSTANCE;
                if (enabled) {
                    Config.errorReportsEnabled = true;
                }
                return;
            }
            case 6:
                if (enabled) {
                    Tracker tracker = Tracker.INSTANCE;
                    // Guard can disable the tracker; any failure while starting is handed to Guard
                    // instead of reaching the caller.
                    if (!Guard.isDisabled(Tracker.class)) {
                        try {
                            // The started flag is set before start() runs, so it stays true even
                            // when start() throws.
                            Tracker.started = true;
                            tracker.start();
                        } catch (Throwable e) {
                            Guard.handleError(e, Tracker.class);
                        }
                    }
                }
                return;
            case 7:
                if (enabled) {
                    Monitor monitor = Monitor.INSTANCE;
                    if (!Guard.isDisabled(Monitor.class)) {
                        try {
                            Monitor.enabled.set(true);
                            Monitor.start();
                        } catch (Throwable e) {
                            Guard.handleError(e, Monitor.class);
                        }
                    }
                }
                return;
            // Kind 8, and any kind not listed above, sets up crash handling and the crash shield
            // upload.
            default:
                if (enabled) {
                    Crash.Companion companion = Crash.COMPANION;
                    // Locking the companion keeps two threads from sending reports or installing
                    // the handler at the same time.
                    synchronized (companion) {
                        Config config = Config.INSTANCE;
                        if (Config.isInitialized()) {
                            // Pending crash reports are sent only after configuration is
                            // initialized.
                            companion.sendReports();
                        }
                        if (Crash.instance != null) {
                            Crash.Companion current = Crash.COMPANION;
                            String tag = Crash.TAG;
                        } else {
                            // Install the crash handler once, chaining to the previous default handler.
                            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // Runs only while Crash.instance is null, so repeated calls keep the
                            // one handler already installed.
                            Thread.setDefaultUncaughtExceptionHandler(Crash.instance = new Crash(previousHandler,
                                    null));
                        }
                    }
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    // The upload and Guard.enabled depend only on the CrashShield feature, not on
                    // the crash handler.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        FlowStateCollector.enabled = true;
                        // Stored reports are uploaded only when configuration is initialized and
                        // Utils.isSandboxed() returns false.
                        if (Config.isInitialized() && !Utils.isSandboxed()) {
                            File reportDir = ReportStore.reportDir();
                            File[] files;
                            if (reportDir == null) {
                                files = new File[0];
                            } else {
                                // listFiles returns null when the directory cannot be read; both
                                // null cases give an empty array, so the loop simply does nothing.
                                files = reportDir.listFiles(FileFilters.INSTRUMENT_FILTER);
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList<GraphRequest> requests = new ArrayList<>();
                            for (File file : files) {
                                InstrumentData data = InstrumentData.Builder.load(file);
                                // Files that load as invalid data are left out of the batch.
                                if (data.isValid()) {
                                    Params params = new Params();
                                    try {
                                        params.put("crash_shield", data.toString());
                                        Config sdkConfig = Config.INSTANCE;
                                        // Each valid report becomes a POST to "<application
                                        // id>/instruments" whose crash_shield parameter holds the
                                        // report text, with a callback bound to that report.
                                        String path = String.format("%s/instruments", Config.getApplicationId());
                                        requests.add(GraphRequest.Companion.newPostRequest(null, path, params,
                                                new InstrumentCallback(data, 1)));
                                    } catch (JSONException e) {
                                        // Reports that cannot be serialized are skipped.
                                    }
                                }
                            }
                            // All requests go out together in one asynchronous batch, and no batch
                            // is built when nothing qualified.
                            if (!requests.isEmpty()) {
                                BatchRequest batch = new BatchRequest(requests);
                                GraphRequest.Companion.executeBatchAsync(batch);
                            }
                        }
                        Guard guard = Guard.INSTANCE;
                        // Set even when configuration is not initialized and nothing was uploaded.
                        Guard.enabled = true;
                    }
                    FeatureManager threadCheckManager = FeatureManager.INSTANCE;
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
                }
                return;
        }
    }

    @Override
    public void onError(Exception arg) {
    }

    @Override
    public void onResult(Density arg) {
        int count = Counter.COUNT;
    }

}
