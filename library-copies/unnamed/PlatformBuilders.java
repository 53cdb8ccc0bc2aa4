/*
 * Static helpers that create or configure Android platform builders for text selection requests,
 * text classification contexts, static layouts and scheduled jobs. Two of the methods have empty
 * bodies.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.StaticLayout;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextSelection;

public abstract class PlatformBuilders {
    public static TextSelection.Request.Builder newTextSelectionRequestBuilder(CharSequence charSequence, int selectionStartIndex, int selectionEndIndex) {
        return new TextSelection.Request.Builder(charSequence, selectionStartIndex, selectionEndIndex);
    }

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder useLineSpacingFromFallbacks) {
        // With true, the ascent and descent of the fallback fonts used to display the text count
        // toward line spacing.
        useLineSpacingFromFallbacks.setUseLineSpacingFromFallbacks(true);
    }

    public static TextClassificationContext.Builder newTextClassificationContextBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }

    public static void setImportantWhileForeground(JobInfo.Builder importantWhileForeground) {
        // With true, the job builder marks the job as important while the app is in the
        // foreground.
        importantWhileForeground.setImportantWhileForeground(true);
    }

    public static void noOp() {
    }

    public static void setRequiredNetwork(JobInfo.Builder networkRequestId, NetworkRequest networkRequest) {
        // The parameter named networkRequestId is the job builder itself; the request describes
        // the network the job needs.
        networkRequestId.setRequiredNetwork(networkRequest);
    }

    public static void emptyHook() {
    }
}
