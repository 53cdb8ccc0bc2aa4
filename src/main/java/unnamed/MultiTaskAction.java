/*
 * A no-argument action whose constructor fixes both kind and the objects it acts on. The (boolean,
 * SavedStateRegistry, String) constructor sets kind 0, (View, ThemeColors, boolean) sets kind 1,
 * and (Context, boolean, MutableState) sets kind 2. invoke casts target and extra according to
 * kind, so they must come from the constructor that set it. Every branch returns NoResult.VALUE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.savedstate.SavedStateRegistry;

import com.dorvitra.activation.ActivationManager;

import kotlin.jvm.functions.Function0;
import unnamed.DialogParts.NoResult;

// Several actions merged into one class; kind selects which one runs.
public final class MultiTaskAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public MultiTaskAction(View view, ThemeColors colors, boolean z) {
        this.kind = 1;
        this.target = view;
        this.extra = colors;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 removes the provider for key only when flag is set.
            case 0: {
                boolean flag = this.flag;
                SavedStateRegistry holder = (SavedStateRegistry) this.target;
                String key = (String) this.extra;
                if (flag) {
                    holder.unregisterSavedStateProvider(key);
                }
                return NoResult.VALUE;
            }
            case 1: {
                View view = (View) this.target;
                ThemeColors colors = (ThemeColors) this.extra;
                boolean dark = this.flag;
                Context context = view.getContext();
                Activity activity;
                // A view whose context is not itself an Activity, such as a ContextWrapper, finds
                // no window, and the bars are left unchanged.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Both system bars get the theme's background color converted to ARGB.
                        window.setStatusBarColor(ColorUtils.toArgb(colors.background));
                        window.setNavigationBarColor(ColorUtils.toArgb(colors.background));
                        // The compat controller picks its implementation for the running SDK level.
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
                        // Light system bars on a light theme.
                        boolean light = !dark;
                        controller.setAppearanceLightStatusBars(light);
                        controller.setAppearanceLightNavigationBars(light);
                    }
                }
                return NoResult.VALUE;
            }
            default: {
                Context context = (Context) this.target;
                boolean flag = this.flag;
                ((MutableState) this.extra).setValue("");
                ConnectionHelper helper = ConnectionHelper.INSTANCE;
                context.getClass();
                ConnectionHelper.initialize(context);
                ActivationManager.INSTANCE.resetPairingKeys(context);
                ConnectionHelper.startPairing(context, !flag);
                return NoResult.VALUE;
            }
        }
    }

    public MultiTaskAction(boolean z, SavedStateRegistry holder, String str) {
        this.kind = 0;
        this.flag = z;
        this.target = holder;
        this.extra = str;
    }

    public MultiTaskAction(Context context, boolean z, MutableState confirmText) {
        this.kind = 2;
        this.target = context;
        this.flag = z;
        this.extra = confirmText;
    }
}
