/*
 * Wraps AboutRows.updateRow as a three-argument composable: the constructor captures the view
 * model, context, update flags, version name and two states, and invoke forwards all of them with
 * its composer. The scope and changed arguments are dropped, so updateRow always receives 0 as its
 * flags.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;

/** The 晨光动态 card's update row (AboutRows.updateRow): progress is the checking flag, error the failed-check flag. */
public final class UpdateContent implements ComposableFunction3<Object, Composer, Integer, Unit> {
    public final UpdateViewModel viewModel;
    public final Context context;
    public final boolean forceUpdate;
    public final boolean hasNewVersion;
    public final String versionName;
    /**
     * Held by reference, so updateRow works on the caller's own state objects.
     */
    public final MutableState progress;
    public final MutableState error;

    public UpdateContent(UpdateViewModel viewModel, Context context, boolean forceUpdate, boolean hasNewVersion, String versionName, MutableState progress, MutableState error) {
        this.viewModel = viewModel;
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.hasNewVersion = hasNewVersion;
        this.versionName = versionName;
        this.progress = progress;
        this.error = error;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        AboutRows.updateRow(viewModel, context, forceUpdate, hasNewVersion, versionName, progress, error, composer, 0);
        return Unit.INSTANCE;
    }
}
