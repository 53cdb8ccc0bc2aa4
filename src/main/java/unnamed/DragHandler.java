/*
 * A one-argument callback with two unrelated behaviours, chosen by kind, which each constructor
 * fixes. Kind 1 handles a tap at an Offset in a text field: it requests focus or shows the
 * keyboard, then places the cursor at the tapped character or clears a showing selection. Kind 0
 * draws the node's content and then two paths with one brush, scaled by a State value. The fields
 * first, second, owner and state hold different types per kind and are cast back inside invoke.
 */
package unnamed;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextInputSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragHandler implements FloatCallback
{
    public final boolean flag;
    public final Object first;
    public final Object owner;
    public final Object second;
    public final Object state;
    /**
     * 1 for the text field constructor and 0 for the drawing one; invoke treats any value other
     * than 0 as the tap path.
     */
    public final int kind;

    public DragHandler(final LegacyTextFieldState first, final FocusRequester second, final boolean flag, final TextFieldSelectionManager sessionHolder, final OffsetMapping state) {
        this.kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.owner = sessionHolder;
        this.state = state;
    }

    public DragHandler(final boolean flag, final Path first, final Brush brush, final Path second, final State state) {
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.owner = brush;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Object state = this.state;
        final Object owner = this.owner;
        final boolean flag = this.flag;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            default: {
                final LegacyTextFieldState inputState = (LegacyTextFieldState)first;
                final FocusRequester focusRequest = (FocusRequester)second;
                final TextFieldSelectionManager sessionHolder = (TextFieldSelectionManager)owner;
                final OffsetMapping bounds = (OffsetMapping)state;
                final Offset position = (Offset)o;
                // Without focus, focus is requested. With focus, a bound input session has
                // showSoftwareKeyboard called on it.
                if (!inputState.getHasFocus()) {
                    focusRequest.requestFocus();
                }
                else {
                    final TextInputSession session = inputState.getInputSession();
                    if (session != null) {
                        session.showSoftwareKeyboard();
                    }
                }
                // Focus is read again here rather than reusing the earlier check, and cursor
                // placement also needs flag to be true.
                if (inputState.getHasFocus() && flag) {
                    // When the handle state is Selection, the tap goes to deselect with the
                    // selection manager instead of moving the cursor.
                    if (inputState.getHandleState() != HandleState.Selection) {
                        final TextLayoutResultProxy layout = inputState.getLayoutResult();
                        // Without a layout result the tap cannot be mapped to a character, so
                        // nothing changes.
                        if (layout != null) {
                            final long offset = TextFieldTapCalls.packed(position);
                            final EditProcessor valueHolder = inputState.getProcessor();
                            final Function1 onValueChange = inputState.getOnValueChange();
                            // The tap position maps to an offset in the displayed layout.
                            // OffsetMapping turns that offset back into an index in the original
                            // text before the new value with the cursor there is built.
                            final int index = bounds.transformedToOriginal(TextFieldTapCalls.offsetForPosition(layout, offset));
                            onValueChange.invoke(TextFieldTapCalls.withCursor(valueHolder.toTextFieldValue(), index));
                            // The cursor handle is set only for non-empty text.
                            if (inputState.getTextDelegate().getText().length() > 0) {
                                final HandleState value = HandleState.Cursor;
                                inputState.setHandleState(value);
                            }
                        }
                    }
                    else {
                        TextFieldTapCalls.deselect(sessionHolder, position);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Path path = (Path)first;
                final Brush brush = (Brush)owner;
                final Path path2 = (Path)second;
                final State observableFlag = (State)state;
                final ContentDrawScope drawingScope = (ContentDrawScope)o;
                drawingScope.getClass();
                // Content is drawn first, so both paths land on top of it.
                drawingScope.drawContent();
                // Below 0.01 both paths are skipped. The float passed for the first path is the
                // value times 0.95 when flag is set, or times 0.36 otherwise, and the second path
                // gets three quarters of that. At a value of 1.0 these come to 0.95 and 0.7125, or
                // 0.36 and 0.27.
                if (TimerHelper.currentValue(observableFlag) > 0.01f) {
                    float n2;
                    if (flag) {
                        n2 = 0.95f;
                    }
                    else {
                        n2 = 0.36f;
                    }
                    PathDrawing.drawPath(drawingScope, path, brush, ((Number)observableFlag.getValue()).floatValue() * n2, null, 56);
                    PathDrawing.drawPath(drawingScope, path2, brush, ((Number)observableFlag.getValue()).floatValue() * (n2 * 0.75f), null, 56);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
