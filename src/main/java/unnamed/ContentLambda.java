/*
 * Composable content with two variants chosen by kind, both sharing one callback. Kind 0 emits a
 * fixed text line styled from the theme, then a container whose body is a new kind 1 instance.
 * Kind 1 emits one row per NavItem, each with a remembered action that passes the item to the
 * callback. Both variants take the third argument as change flags and call composer.R instead of
 * emitting when the composer says the content can be skipped.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements ComposableFunction3 {
    public final int kind;
    public final FloatCallback callback;

    public ContentLambda(FloatCallback callback, int k) {
        kind = k;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (kind) {
            case 0:
                ColumnScope composeModifier = (ColumnScope) object;
                Composer composer = (Composer) object2;
                int intValue = (Integer) object3;
                composeModifier.getClass();
                // The flags decide skipping: (intValue & 17) != 16 is false only when bit 4 is set
                // and bit 0 is clear. For example, 16 gives 16 and may skip, while 17 or 0 give
                // values other than 16 and force execution.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // The text style and the long value come from composition locals read through
                    // composer.j with keys from CompositionKeys.
                    TextStyle value = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                    long C = AboutRows.secondaryTextColor(composer, 0);
                    // Emits a fixed string using a style that TextBuilder builds from
                    // ColorPalette.a with 14 and 12, along with the value C and the theme text
                    // style read above.
                    AboutRows.text("\u661f\u8000\u5de5\u5177\u7bb1\u7684\u5f00\u53d1\u79bb\u4e0d\u5f00\u5f00\u6e90\u793e\u533a\u7684\u652f\u6301\u3002\u672c\u9879\u76ee\u5f15\u7528\u6216\u96c6\u6210\u4e86\u4ee5\u4e0b\u5f00\u6e90\u9879\u76ee\u7684\u4ee3\u7801\uff0c\u5728\u6b64\u5411\u6240\u6709\u5f00\u6e90\u9879\u76ee\u7684\u539f\u4f5c\u8005\u4e0e\u7ef4\u62a4\u8005\u81f4\u4ee5\u8bda\u631a\u7684\u611f\u8c22\u3002",
                            PaddingModifiers.padding(PaddingModifiers.paddingWith(Modifier.Companion, 14.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 12.0F, 7), C, 0L,
                            0L, null, 0L, 0, false, 0, 0, value, composer, 6, 0, 65528);
                    // The container body is a fresh kind 1 ContentLambda with the same callback,
                    // wrapped by VelocityResult.B under a fixed key.
                    AdapterFactory.card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, 0L, 0L, null, null, false,
                            (Function3) ComposableLambdaKt.composableLambda(composer, -442315484, true, new ContentLambda(callback, 1)), composer, 12582918, 0x7e);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ColumnScope composeModifier2 = (ColumnScope) object;
                Composer composer2 = (Composer) object2;
                int intValue3 = (Integer) object3;
                composeModifier2.getClass();
                if ((intValue3 & 17) != 16 || !composer2.getSkipping()) {
                    LicenseEntry navItem;
                    int i = 0;
                    // A manual index is kept next to the for-each. A negative index can only arise
                    // from int overflow, and then AdapterFactory.h0 is called before throwing.
                    for (Object obj : LicenseEntry.ALL) {
                        int i2 = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        navItem = (LicenseEntry) obj;
                        // Every item after the first is preceded by a Dialogs.g call. Each branch
                        // opens a group with its own key, and p(false) closes it for both, which
                        // keeps the group structure balanced.
                        if (i > 0) {
                            composer2.startReplaceGroup(110191003);
                            Dialogs.divider(null, false, composer2, 0, 3);
                        } else {
                            composer2.startReplaceGroup(-879034669);
                        }
                        composer2.endReplaceGroup();
                        String str = navItem.title;
                        String str2 = navItem.license;
                        // The action is cached in the composer slot. It is rebuilt only when the
                        // callback or this item changed or the slot still holds
                        // ComposerDefaults.a; otherwise the same NavAction is reused across
                        // recompositions.
                        boolean changed = composer2.changed(this.callback) | composer2.changed(navItem);
                        Object obj2 = composer2.rememberedValue();
                        if (changed || obj2 == Composer.Companion.getEmpty()) {
                            obj2 = new NavAction(0, this.callback, navItem);
                            composer2.updateRememberedValue(obj2);
                        }
                        // The row receives navItem.b and navItem.c as its two strings, together
                        // with the remembered action.
                        AboutRows.row(str, str2, (Function0) obj2, composer2, 0);
                        i = i2;
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
