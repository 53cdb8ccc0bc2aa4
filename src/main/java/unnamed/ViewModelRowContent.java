package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;

/**
 * The 其他作品 card (kind 5, C26): the author's other apps, each row opening its link through
 * UpdateLinkAction kinds 2 to 7, with dividers between rows. The rows and kinds are those of
 * ComposeLambda case 5, which waits in pending/.
 */
public final class ViewModelRowContent implements ComposableFunction3<Object, Composer, Integer, Unit> {
    private static final String[][] WORKS = {
        {"蓝河工具箱", "一款专门为 vivo、iQOO定制的工具箱"},
        {"欢太工具箱", "一款专门为OPPO、一加、真我定制的工具箱"},
        {"玄戒工具箱", "一款专门为小米、红米澎湃OS定制的工具箱"},
        {"游戏蓝盒", "一个可以在屏幕上显示焦点、线条、圆形辅助线的工具"},
        {"灵动蓝盒", "一个灵动岛增强的大宝贝，可以让第三方通知上岛、灵动岛常驻等"},
        {"壁纸蓝盒", "一个视频壁纸的软件，主打图集、视频光栅"},
    };

    public final int kind;
    public final UpdateViewModel viewModel;
    public final Context context;

    public ViewModelRowContent(int kind, UpdateViewModel viewModel, Context context) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        for (int i = 0; i < WORKS.length; i++) {
            if (i > 0) {
                Dialogs.divider(null, false, composer, 0, 3);
            }
            AboutRows.row(WORKS[i][0], WORKS[i][1], new UpdateLinkAction(viewModel, context, i + 2), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
