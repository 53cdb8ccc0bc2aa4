package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/** A card's rows on the about page by kind: 0 关于作者, 1 外观, 2 功能设置 (AboutRows.aboutItem). */
public final class AboutItemContent implements ComposableFunction3<Object, Composer, Integer, Unit> {
    public final Context context;
    public final int kind;

    public AboutItemContent(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        AboutRows.aboutItem(context, kind, composer, 0);
        return Unit.INSTANCE;
    }
}
