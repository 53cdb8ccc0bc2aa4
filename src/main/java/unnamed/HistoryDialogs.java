package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/**
 * The confirm dialog with a dismiss label that HistoryDialogLambda calls (the first commit's
 * Dialogs.ConfirmDialogWithLabel, whose Dialogs class waits in pending): material3's AlertDialog.
 */
public final class HistoryDialogs {
    private HistoryDialogs() {
    }

    public static void confirmDialog(String title, String text, String confirmLabel, String dismissLabel, Function0 onConfirm, Function0 onDismiss,
                                     Composer composer, int changed, int changed1) {
        HistoryCardCalls.confirmDialog(title, text, confirmLabel, dismissLabel, onConfirm, onDismiss, composer, 0);
    }
}
