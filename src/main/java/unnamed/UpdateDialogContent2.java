/*
 * Composable content that shows an update dialog for the given UpdateInfo, with the update log's
 * literal backslash-n sequences turned into real line breaks. forced picks one of two replace
 * groups. The forced dialog receives one action; the optional dialog also receives a second action
 * built from viewModel and onDismiss. Each action object is kept in the composer's remembered
 * slots and rebuilt only when one of its keyed inputs changes, so recomposition reuses the same
 * instances.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lornera.cjd.data.UpdateInfo;
import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateDialogContent2 implements Function2
{
    public final UpdateInfo info;
    public final boolean forced;
    public final UpdateViewModel viewModel;
    public final Context context;
    public final MutableState onDismiss;

    public UpdateDialogContent2(final UpdateInfo info, final boolean forced, final UpdateViewModel viewModel, final Context context, final MutableState onDismiss) {
        this.info = info;
        this.forced = forced;
        this.viewModel = viewModel;
        this.context = context;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer allows skipping; otherwise the whole dialog is emitted again.
        if ((intValue & 0x3) != 0x2 || !composer.getSkipping()) {
            this.info.getClass();
            final String u = StringUtils.replace(this.info.getUpdateLog(), "\\n", "\n");
            final UpdateViewModel viewModel = this.viewModel;
            final UpdateInfo info = this.info;
            final boolean forced = this.forced;
            final Context context = this.context;
            final MutableState onDismiss = this.onDismiss;
            final Object a = Composer.Companion.getEmpty();
            if (forced) {
                // The two branches use distinct group keys, so the composer keeps their remembered
                // slots apart when forced changes.
                composer.startReplaceGroup(1445962915);
                final String versionName = this.info.getVersionName();
                final boolean h = composer.changedInstance(viewModel);
                final UpdateViewModel viewModel2 = this.viewModel;
                final boolean h2 = composer.changedInstance(this.info);
                final UpdateInfo info2 = this.info;
                final boolean h3 = composer.changedInstance(this.context);
                final Context context2 = this.context;
                final Object l = composer.rememberedValue();
                Object o3;
                // The UpdateAction is rebuilt when viewModel, info or context is a different
                // instance, or when nothing has been stored yet; otherwise the remembered one is
                // reused.
                if (h | h2 | h3 || l == a) {
                    o3 = new UpdateAction(viewModel2, info2, context2, onDismiss, 0);
                    composer.updateRememberedValue(o3);
                }
                else {
                    o3 = l;
                }
                // true here and false in the other branch fill the forced argument of
                // UpdateDialog, and null means no second action is passed.
                Dialogs.UpdateDialog(versionName, u, true, (Function0)o3, null, composer, 384, 16);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(1446681588);
                final String versionName = this.info.getVersionName();
                final boolean h4 = composer.changedInstance(this.viewModel);
                final UpdateViewModel viewModel3 = this.viewModel;
                final boolean h5 = composer.changedInstance(this.info);
                final UpdateInfo info3 = this.info;
                final boolean h6 = composer.changedInstance(this.context);
                final Context context3 = this.context;
                final Object l2 = composer.rememberedValue();
                Object o4;
                if (h4 | h5 | h6 || l2 == a) {
                    o4 = new UpdateAction(viewModel3, info3, context3, onDismiss, 1);
                    composer.updateRememberedValue(o4);
                }
                else {
                    o4 = l2;
                }
                final Function0 action = (Function0)o4;
                final boolean h7 = composer.changedInstance(this.viewModel);
                final UpdateViewModel viewModel4 = this.viewModel;
                Object o5 = composer.rememberedValue();
                // This second action is keyed only on viewModel, so a change to info or context
                // does not rebuild it.
                if (h7 || o5 == a) {
                    o5 = new TaskFunction(25, viewModel4, onDismiss);
                    composer.updateRememberedValue(o5);
                }
                Dialogs.UpdateDialog(versionName, u, false, action, (Function0)o5, composer, 384, 0);
                composer.endReplaceGroup();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
