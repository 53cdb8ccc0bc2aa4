package unnamed;

import android.content.DialogInterface;

import com.dorvitra.activation.PermissionRequestActivity;

/**
 * The fallback permission dialog's button listener (an R8-merged lambda class, missing from the
 * first commit; written from its caller): kind 0 is "始终允许", kind 1 is "拒绝".
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final PermissionRequestActivity activity;
    private final int kind;

    public DialogClickListener(PermissionRequestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            PermissionRequestActivity.dispatchAllowClick(activity, dialog, which);
        } else {
            PermissionRequestActivity.dispatchDenyClick(activity, dialog, which);
        }
    }
}
