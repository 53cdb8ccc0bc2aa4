package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
 * The minified build's classes that first-commit files call by their short or invented names,
 * each member joined to the helper that does the same (as CoroutineCalls joins iv2 and w00 for the
 * Kotlin coroutines).
 */

/** mh2.o: Updater.set of a layout node's setter (DialogParts.MathUtils.set); mh2.p: stringResource. */
final class mh2 {
    private mh2() {
    }

    static void o(Function2 block, Composer composer, Object value) {
        DialogParts.MathUtils.set(block, composer, value);
    }

    static String p(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

/** lf0.m: a layout node's composite key hash (InlineHelpers.setKeyHash). */
final class lf0 {
    private lf0() {
    }

    static void m(int hash, Composer composer, Function2 block, Composer sameComposer) {
        InlineHelpers.setKeyHash(hash, composer, block, sameComposer);
    }
}

/** yu0.k: ScreenContentRenderer's clickable row, title over summary (SettingsWidgets.actionRow). */
final class yu0 {
    private yu0() {
    }

    static void k(String title, Modifier modifier, String summary, String value, int icon, float iconSize, Function0 onClick, boolean emphasized,
                  boolean enabled, Function2 leading, Function2 trailing, Object extra, boolean showArrow, Composer composer, int changed,
                  int changed1, int defaults) {
        SettingsWidgets.actionRow(title, summary, onClick, composer, 0);
    }
}

/** sh.g: the divider between rows (Dialogs.divider). */
final class sh {
    private sh() {
    }

    static void g(Modifier modifier, boolean inset, Composer composer, int changed, int defaults) {
        Dialogs.divider(modifier, inset, composer, changed, defaults);
    }
}

/** nj2.U: kotlin.text's take(n) (StringTrimmer.truncate). */
final class nj2 {
    private nj2() {
    }

    static String U(int n, String text) {
        return StringTrimmer.truncate(n, text);
    }
}

/** PreferenceWriter.write: the capsule's settings saved (TimerHelper.saveState). */
final class PreferenceWriter {
    private PreferenceWriter() {
    }

    static void write(SharedPreferences prefs, MutableState title, MutableState body, MutableState shortText, MutableState showClose, MutableState showIcon,
                      MutableState dynamicIsland, MutableState followTitle, MutableState clickTarget, MutableState clickTargetName, String titleValue,
                      String bodyValue, String shortTextValue, boolean showCloseValue, boolean showIconValue, boolean followTitleValue,
                      String clickTargetValue, String clickTargetNameValue, int defaults) {
        TimerHelper.saveState(prefs, title, body, shortText, showClose, showIcon, dynamicIsland, followTitle, clickTarget, clickTargetName, titleValue,
                bodyValue, shortTextValue, showCloseValue, showIconValue, followTitleValue, clickTargetValue, clickTargetNameValue, defaults);
    }
}
