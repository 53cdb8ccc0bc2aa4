package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The 工具 page's card contents that UpdateScreenContent2 names (written from that caller).
 * PairContent (two tool entries per card, kinds 1 and 2): the first commit does not hold its body;
 * ToolPages.pair draws the entries with their actions.
 */
final class PairContent implements Function3<Object, Composer, Integer, Unit> {
    final Function0 first;
    final Function0 second;
    final int kind;

    PairContent(Function0 first, Function0 second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        ToolPages.pair(this.kind, this.first, this.second, composer, 0);
        return Unit.INSTANCE;
    }
}

/**
 * The 系统工具 list (kind 7): one row per ToolDescriptor, its name over its description; a click
 * opens the tool, by its intent action when useIntentAction is set, else by package and class.
 * Last, 拨号暗码 opens the dialer codes' page (SwitchRunnable 15, dial_secret).
 */
final class ListContent implements Function3<Object, Composer, Integer, Unit> {
    final int kind;
    final List<ToolDescriptor> tools;

    ListContent(int kind, List<ToolDescriptor> tools) {
        this.kind = kind;
        this.tools = tools;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        for (int i = 0; i < this.tools.size(); i++) {
            ToolDescriptor tool = this.tools.get(i);
            if (i > 0) {
                Dialogs.divider(null, false, composer, 0, 3);
            }
            SettingsWidgets.actionRow(tool.name, tool.description, () -> {
                open(context, tool);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        if (!this.tools.isEmpty()) {
            Dialogs.divider(null, false, composer, 0, 3);
        }
        NavHostController nav = composer.consume(MainTabPages.LocalNavController);
        SettingsWidgets.actionRow("拨号暗码", null, new SwitchRunnable(nav, 15), composer, 0);
        return Unit.INSTANCE;
    }

    static void open(Context context, ToolDescriptor tool) {
        Intent intent = tool.useIntentAction && tool.intentAction != null ? new Intent(tool.intentAction)
                : new Intent().setComponent(new ComponentName(tool.packageName, tool.className));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
