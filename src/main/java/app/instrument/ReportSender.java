package app.instrument;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;

import errors.ErrorReport;

import reports.ReportStore;

/**
 * Feature callback that, when enabled, parses {@link #sessionJson} into an {@link ErrorReport}
 * and writes it through {@link ReportStore#save(String, String)} if it has both content and type.
 */
public final class ReportSender implements FeatureManager.Callback {

    public final String sessionJson;

    public ReportSender(String sessionJson) {
        this.sessionJson = sessionJson;
    }

    @Override
    public void onCompleted(boolean enabled) {
        String json = sessionJson;
        int errorCode = FacebookException.E;
        if (enabled) {
            try {
                {
                    ErrorReport reportFile = new ErrorReport(json);
                    // Reports missing content or type are dropped without being saved.
                    boolean canSaveFile = reportFile.content != null && reportFile.type != null;
                    if (canSaveFile) {
                        ReportStore.save(reportFile.fileName, reportFile.toString());
                    }
                }
            } catch (Exception exception) {
                // Ignored exception here, just move ahead
            }
        }
    }
}
