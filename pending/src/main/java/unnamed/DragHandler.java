package unnamed;

/**
 * kind is fixed by the constructor: 1 handles a tap on a text field and 0 draws two paths. first,
 * second, owner and state are cast to match kind.
 */
public final class DragHandler implements FloatCallback
{
    public final boolean flag;
    public final Object first;
    public final Object owner;
    public final Object second;
    public final Object state;
    public final int kind;

    public DragHandler(final TextInputState first, final FocusRequest second, final boolean flag, final SessionHolder sessionHolder, final IntBounds state) {
        this.kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.owner = sessionHolder;
        this.state = state;
    }

    public DragHandler(final boolean flag, final GraphicsPath first, final PaintBrush brush, final GraphicsPath second, final ObservableFlag state) {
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
        final Unit instance = Unit.INSTANCE;
        final Object state = this.state;
        final Object owner = this.owner;
        final boolean flag = this.flag;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            default: {
                final TextInputState inputState = (TextInputState)first;
                final FocusRequest focusRequest = (FocusRequest)second;
                final SessionHolder sessionHolder = (SessionHolder)owner;
                final IntBounds bounds = (IntBounds)state;
                final LongBox position = (LongBox)o;
                // Without focus, focus is requested. With focus, a bound input session has
                // disconnectIfBound called on it.
                if (!inputState.hasFocus()) {
                    FocusRequest.request(focusRequest);
                }
                else {
                    final InputSession session = inputState.inputSession;
                    if (session != null) {
                        ((ServiceConnectionReleaser)session).disconnectIfBound();
                    }
                }
                // Focus is read again after the request above. The cursor moves only when the
                // field is focused and flag is set.
                if (inputState.hasFocus() && flag) {
                    if (inputState.getHandleState() != ActionMode2.Selection) {
                        final TextLayoutInfo layout = inputState.getLayoutResult();
                        if (layout != null) {
                            final long offset = position.value;
                            final PlaybackListener valueHolder = inputState.valueHolder;
                            final ValueCallback onValueChange = inputState.onValueChange;
                            // The tap position becomes a text offset, and the selection collapses
                            // to the empty range index..index.
                            final int index = layout.offsetForPosition(offset, true);
                            bounds.update(index);
                            onValueChange.invoke(SessionPacket.copy((SessionPacket)valueHolder.value, null, MathUtils.packRange(index, index), 5));
                            // The Cursor handle state is set only when the text is non-empty.
                            if (((FailureResult)inputState.textDelegate.text).text.length() > 0) {
                                final ActionMode2 value = ActionMode2.Cursor;
                                inputState.handleState.setValue(value);
                            }
                        }
                    }
                    else {
                        // While the handle state is Selection, the tap goes to sessionHolder
                        // instead of moving the cursor.
                        sessionHolder.onTap(position);
                    }
                }
                return instance;
            }
            case 0: {
                final GraphicsPath path = (GraphicsPath)first;
                final PaintBrush brush = (PaintBrush)owner;
                final GraphicsPath path2 = (GraphicsPath)second;
                final ObservableFlag observableFlag = (ObservableFlag)state;
                final DrawingScope drawingScope = (DrawingScope)o;
                drawingScope.getClass();
                // Content is drawn first, so both paths land on top of it.
                drawingScope.drawContent();
                // Nothing extra is drawn until the value exceeds 0.01.
                if (TimerHelper.currentValue(observableFlag) > 0.01f) {
                    float n2;
                    // With a value of 1.0, flag true scales the paths by 0.95 and 0.7125. With
                    // flag false, they are scaled by 0.36 and 0.27.
                    if (flag) {
                        n2 = 0.95f;
                    }
                    else {
                        n2 = 0.36f;
                    }
                    PathDrawing.drawPath(drawingScope, path, brush, ((Number)observableFlag.getValue()).floatValue() * n2, null, 56);
                    PathDrawing.drawPath(drawingScope, path2, brush, ((Number)observableFlag.getValue()).floatValue() * (n2 * 0.75f), null, 56);
                }
                return instance;
            }
        }
    }
}
