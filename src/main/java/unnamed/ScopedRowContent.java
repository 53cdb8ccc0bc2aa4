/*
 * Holds the coroutine scope, context and dialog-visibility state that the donate row needs; invoke
 * hands all three to AboutRows.donateRow.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/** The 赞赏 card's row (kind 2): the QR image in a dialog that showDialog opens (AboutRows.donateRow). */
public final class ScopedRowContent implements ComposableFunction3<Object, Composer, Integer, Unit> {
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState showDialog;
    public final int kind;

    public ScopedRowContent(CoroutineScope scope, Context context, MutableState showDialog, int kind) {
        this.scope = scope;
        this.context = context;
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object columnScope, Composer composer, Integer changed) {
        // The column scope, the received changed value and kind are not read here; donateRow
        // always gets 0 as its changed flags.
        AboutRows.donateRow(scope, context, showDialog, composer, 0);
        return Unit.INSTANCE;
    }
}
