/*
 * Replays a composable call with arguments captured in generic fields, taking the composer as the
 * first invoke argument and ignoring the second. Tags 0 and 1 both call
 * SegmentedControl.segmentedControl with exactly the same arguments. Tag 2, which only the String
 * constructor sets, calls Dialogs.ConfirmDialogWithLabel. The fields change meaning with the
 * constructor: first is the segment list or the first label, second and third are callbacks or
 * labels, and offset and flags swap roles between the two calls. Each call passes one integer with
 * its low bit set through CoroutineUtils.updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ComposableAction implements Function2 {
    public final Serializable first;
    /**
     * Selected index for the segmented control; for the dialog, the integer that gets the low bit
     * and goes through updateChangedFlags.
     */
    public final int offset;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Action fifth;
    /**
     * Goes through updateChangedFlags for the segmented control but is passed unchanged as the
     * dialog's last argument.
     */
    public final int flags;
    public final Object sixth;
    public final int tag;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.tag) {
            case 0: {
                ArrayList arrayList = (ArrayList) this.first;
                FloatCallback floatCallback = (FloatCallback) this.second;
                TextStyle style = (TextStyle) this.fourth;
                Modifier modifier = (Modifier) this.sixth;
                FloatCallback floatCallback2 = (FloatCallback) this.third;
                int n = CoroutineUtils.updateChangedFlags(this.flags | 1);
                SegmentedControl.segmentedControl(arrayList, this.offset, floatCallback, style, modifier, this.fifth, floatCallback2, (ComposerImpl) o, n);
                return Unit.INSTANCE;
            }
            // Same call and arguments as tag 0.
            case 1: {
                ArrayList arrayList = (ArrayList) this.first;
                FloatCallback floatCallback = (FloatCallback) this.second;
                TextStyle style = (TextStyle) this.fourth;
                Modifier modifier = (Modifier) this.sixth;
                FloatCallback floatCallback2 = (FloatCallback) this.third;
                int n = CoroutineUtils.updateChangedFlags(this.flags | 1);
                SegmentedControl.segmentedControl(arrayList, this.offset, floatCallback, style, modifier, this.fifth, floatCallback2, (ComposerImpl) o, n);
                return Unit.INSTANCE;
            }
            default: {
                String s = (String) this.first;
                String s2 = (String) this.second;
                String s3 = (String) this.third;
                String s4 = (String) this.fourth;
                Action action = (Action) this.sixth;
                // In this branch offset, not flags, is the value that gets the low bit.
                int n = CoroutineUtils.updateChangedFlags(this.offset | 1);
                Dialogs.ConfirmDialogWithLabel(s, s2, s3, s4, this.fifth, action, (ComposerImpl) o, n, this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always sets tag 2, so the String casts in the default branch match what was stored.
     */
    public ComposableAction(final String first, final String second, final String third, final String fourth, final Action fifth, final Action sixth, final int offset, final int flags) {
        this.tag = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.offset = offset;
        this.flags = flags;
    }

    /**
     * Only tags 0 and 1 fit these argument types; any other tag would send the list into the
     * default branch's String cast and throw ClassCastException.
     */
    public ComposableAction(final ArrayList first, final int offset, final FloatCallback second, final TextStyle fourth, final Modifier sixth, final Action fifth, final FloatCallback third, final int flags, final int tag) {
        this.tag = tag;
        this.first = first;
        this.offset = offset;
        this.second = second;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.third = third;
        this.flags = flags;
    }
}
