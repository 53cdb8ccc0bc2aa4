package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The 隐藏后台 card's switch (ToggleHandler kind 1). It stands for NotificationPermissionContent
 * kind 0, which holds the same row but waits in pending/ with that class's other kinds (C14).
 */
public final class HideRecentsRow implements ComposableFunction3<Object, Composer, Integer, Unit> {
    public final Context context;
    public final MutableState hidden;

    public HideRecentsRow(Context context, MutableState hidden) {
        this.context = context;
        this.hidden = hidden;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        AboutRows.hideRecentsRow(context, hidden, composer, 0);
        return Unit.INSTANCE;
    }
}
