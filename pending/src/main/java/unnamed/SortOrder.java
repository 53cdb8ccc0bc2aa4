/*
 * One callback that holds thirty branches, chosen by the kind fixed at construction. The branches
 * box ints into small wrapper types, restore values from saved lists, and pack or unpack two
 * floats in a long. Others check or trim entry drafts, Base64-encode strings, and work out how
 * many characters to delete around a text cursor. invoke casts its argument to the type the branch
 * expects, so a mismatched argument throws ClassCastException. Branches with nothing to return
 * give NoResult.VALUE.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

// Several small callbacks merged into one class; kind selects which one runs.
public final class SortOrder implements ComposeCallback {
    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        NoResult done = NoResult.VALUE;
        Integer integer = null;
        Boolean flag = null;
        Object result = null;
        switch (kind) {
            case 0: {
                // getClass throws NullPointerException on null before unboxing. Cases 1 and 3
                // follow the same pattern for IntOption and IntMode.
                o.getClass();
                int intValue = (Integer) o;
                return new IntCode(intValue);
            }

            case 1: {
                o.getClass();
                int intValue = (Integer) o;
                return new IntOption(intValue);
            }

            case 2: {
                o.getClass();
                List list = (List) o;
                Object first = list.get(0);
                boolean isFalse = ObjectUtils.areEqual(first, Boolean.FALSE);
                ValueSaver saver = SaverHolder.intModeSaver;
                IntMode mode;
                // A first element of null or Boolean.FALSE gives a null mode, which
                // mode.getClass() then rejects with NullPointerException. The list must therefore
                // hold a restorable mode first, for example [savedMode, true] gives
                // ModeWithFlag(value, true).
                if (isFalse || first == null) {
                    mode = null;
                } else {
                    mode = (IntMode) ((ComposeCallback) saver.restore).invoke(first);
                }
                mode.getClass();
                int value = mode.value;
                Object second = list.get(1);
                // A null second element leaves result null, so result.getClass() throws. A
                // non-Boolean element fails the cast.
                if (second != null) {
                    flag = (Boolean) second;
                    result = flag;
                }
                result.getClass();
                boolean booleanValue = flag;
                return new ModeWithFlag(value, booleanValue);
            }

            case 3: {
                o.getClass();
                int intValue = (Integer) o;
                return new IntMode(intValue);
            }

            case 4:
                // Cases 4 and 5 return either the pair's first field or the current value of its
                // second field.
                return ((StatePair) o).first;

            case 5:
                return ((StatePair) o).second.getValue();

            case 6: {
                int intValue = (Integer) o;
                return new IntTag(intValue);
            }

            case 7: {
                LongBox box = (LongBox) o;
                long packed = box.value;
                FloatPair pair;
                // If the masked value equals the sentinel, the result is
                // FloatPairDefaults.unspecified. Otherwise the high 32 bits become first and the
                // low 32 bits second, so a value packed by case 8 from (1.0f, 2.0f) gives
                // FloatPair(1.0, 2.0) again.
                if ((9223372034707292159L & packed) != 9205357640488583168L) {
                    float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32));
                    float intBitsToFloat2 = Float.intBitsToFloat((int) (box.value & 4294967295L));
                    pair = new FloatPair(intBitsToFloat, intBitsToFloat2);
                } else {
                    pair = FloatPairDefaults.unspecified;
                }
                return pair;
            }

            case 8: {
                FloatPair pair = (FloatPair) o;
                float first = pair.first;
                float second = pair.second;
                long floatToRawIntBits = Float.floatToRawIntBits(first);
                // Raw bits keep NaN payloads intact. Masking the low half keeps a negative second
                // float's sign extension from overwriting the first float's bits.
                long packed = (Float.floatToRawIntBits(second) & 4294967295L) | (floatToRawIntBits << 32);
                return new LongBox(packed);
            }

            case 9:
                return ((ValueCarrier) o).value;

            case 10: {
                long longValue = (Long) o;
                return new SelectionHandle(longValue);
            }

            case 11: {
                List list = (List) o;
                SelectionSnapshot snapshot = new SelectionSnapshot();
                Object first = list.get(0);
                first.getClass();
                List entries = (List) first;
                ValueSaver saver = SelectableEntry.saver;
                saver.getClass();
                int size = entries.size();
                // Saved entries whose restore returns null are dropped, so restored can be shorter
                // than the saved list.
                ArrayList restored = new ArrayList<>(size);
                int count = entries.size();
                for (int index = 0; index < count; index++) {
                    Object saved = entries.get(index);
                    SelectableEntry entry = (SelectableEntry) ((ComposeCallback) saver.restore).invoke(saved);
                    if (entry != null) {
                        restored.add(entry);
                    }
                }
                snapshot.items.setValue(restored);
                Object second = list.get(1);
                // Only an Integer in slot 1 marks a saved selection. Anything else leaves
                // selection unset, and slots 2 to 7 are not read.
                if (second instanceof Integer) {
                    integer = (Integer) second;
                    result = integer;
                }
                // Slots 1, 2 and 3 give the start anchor's offset, long value and direction name.
                // Slots 4, 5 and 6 give the end anchor's. Slot 7 is the range's boolean, and each
                // of these slots must be non-null.
                if (result != null) {
                    Object b3 = list.get(2);
                    b3.getClass();
                    long longValue = (Long) b3;
                    Object b4 = list.get(3);
                    b4.getClass();
                    String str = (String) b4;
                    Object b5 = list.get(4);
                    b5.getClass();
                    int intValue = (Integer) b5;
                    Object b6 = list.get(5);
                    b6.getClass();
                    long longValue2 = (Long) b6;
                    Object b7 = list.get(6);
                    b7.getClass();
                    String str2 = (String) b7;
                    Object b8 = list.get(7);
                    b8.getClass();
                    boolean booleanValue = (Boolean) b8;
                    // valueOf throws IllegalArgumentException for a name that is not a
                    // TextDirectionKind constant.
                    TextDirectionKind startDirection = TextDirectionKind.valueOf(str);
                    TextDirectionKind endDirection = TextDirectionKind.valueOf(str2);
                    int startOffset = integer;
                    SelectionAnchor start = new SelectionAnchor(startDirection, startOffset, longValue);
                    SelectionAnchor end = new SelectionAnchor(endDirection, intValue, longValue2);
                    SelectionRange range = new SelectionRange(start, end, booleanValue);
                    snapshot.selection.setValue(range);
                }
                return snapshot;
            }

            case 12:
                // Case 12 reports whether the argument is null, and case 13 returns it unchanged.
                return o == null;

            case 13:
                return o;

            case 14: {
                // Cases 14, 16 and 17 only cast their argument (17 also null-checks it) and return
                // NoResult.VALUE, so only a wrong type or a null Float throws.
                HighlightNode node = (HighlightNode) o;
                SortOrder defaultOrder = SortOrders.defaultOrder;
                return done;
            }

            case 15: {
                SemanticsListener receiver = (SemanticsListener) o;
                receiver.getClass();
                // Passes the receiver to SemanticsHelpers.configure after the null check.
                SemanticsHelpers.configure(receiver);
                return done;
            }

            case 16: {
                ShapeFill fill = (ShapeFill) o;
                return done;
            }

            case 17: {
                ((Float) o).getClass();
                return done;
            }

            case 18: {
                String str3 = (String) o;
                str3.getClass();
                byte[] bytes = str3.getBytes(TextCharsets.charset);
                bytes.getClass();
                // Flag 2 is android.util.Base64's NO_WRAP, so the output has no line breaks. For
                // example, with UTF-8 "ab" encodes to "YWI=".
                String encoded = Base64.encodeToString(bytes, 2);
                encoded.getClass();
                return encoded;
            }

            case 19: {
                EntryDraft draft = (EntryDraft) o;
                draft.getClass();
                String name = draft.name;
                name.getClass();
                // Only the name is changed here, replaced with what StringUtils.trim returns. The
                // other copy arguments are passed to EntryDraft.copy as given.
                return EntryDraft.copy(draft, StringUtils.trim(name).toString(), false, 0L, null, 0, 16381);
            }

            case 20: {
                EntryDraft draft = (EntryDraft) o;
                draft.getClass();
                // The name is not trimmed here, so a name of only spaces still passes. An id of 0
                // or an empty name gives false.
                return draft.id > 0L && draft.name.length() > 0;
            }

            case 21: {
                EntryDraft draft = (EntryDraft) o;
                draft.getClass();
                // True when StringUtils.isBlank reports the note as not blank.
                return !StringUtils.isBlank(draft.note);
            }

            case 22: {
                ((String) o).getClass();
                // Cases 22, 23 and 24 return a fixed value after a null check or unboxing; a null
                // argument throws NullPointerException.
                return Boolean.TRUE;
            }

            case 23: {
                ((List) o).getClass();
                return EmptyItems.INSTANCE;
            }

            case 24: {
                ((Integer) o).intValue();
                return DefaultResult.INSTANCE;
            }

            case 25: {
                TextEditState state = (TextEditState) o;
                String text = state.content.text;
                long selection = state.selection;
                int marker = RangeConstants.marker;
                // The cursor is the low 32 bits of the selection.
                int cursor = (int) (selection & 4294967295L);
                int offsetByCodePoints;
                // A cursor at 0 gives -1 and therefore a null result. Otherwise the finder's
                // previous boundary is used, falling back to the previous code point when there is
                // no finder or it returns a negative value.
                if (cursor > 0) {
                    BoundaryFinder finder = CompatHelper.emojiCompat();
                    if (finder == null) {
                        if (cursor > 0) {
                            offsetByCodePoints = Character.offsetByCodePoints(text, cursor, -1);
                        } else {
                            offsetByCodePoints = -1;
                        }
                    } else {
                        offsetByCodePoints = finder.previousBoundary(text, cursor - 1);
                        if (offsetByCodePoints < 0) {
                            if (cursor > 0) {
                                offsetByCodePoints = Character.offsetByCodePoints(text, cursor, -1);
                            } else {
                                offsetByCodePoints = -1;
                            }
                        }
                    }
                } else {
                    offsetByCodePoints = -1;
                }
                if (offsetByCodePoints != -1) {
                    // Example with no finder: in "ab" with the cursor at 2, the boundary is 1, so
                    // one character before the cursor is deleted. A surrogate pair before the
                    // cursor gives a deletion of 2.
                    int before = (int) (state.selection & 4294967295L) - offsetByCodePoints;
                    result = new SurroundingTextDeletion(before, 0);
                }
                return result;
            }

            case 26: {
                TextEditState state = (TextEditState) o;
                String text = state.content.text;
                long selection = state.selection;
                int marker = RangeConstants.marker;
                // nextCharBoundary returns -1 when there is no boundary, which gives a null
                // result.
                int next = CompatHelper.nextCharBoundary((int) (selection & 4294967295L), text);
                if (next != -1) {
                    // The count after the cursor is the boundary minus the cursor. For example, a
                    // boundary of 5 with the cursor at 3 deletes 2.
                    int after = next - (int) (state.selection & 4294967295L);
                    result = new SurroundingTextDeletion(0, after);
                }
                return result;
            }

            case 27: {
                TextEditState state = (TextEditState) o;
                // A null word start gives a null result. Otherwise everything from that start up
                // to the cursor is deleted.
                Number number = state.wordStartBefore();
                if (number != null) {
                    int intValue = number.intValue();
                    long selection = state.selection;
                    int marker = RangeConstants.marker;
                    result = new SurroundingTextDeletion((int) (selection & 4294967295L) - intValue, 0);
                }
                return result;
            }

            case 28: {
                TextEditState state = (TextEditState) o;
                // Mirror of case 27: deletes from the cursor up to the word end that wordEndAfter
                // reports.
                Number number = state.wordEndAfter();
                if (number != null) {
                    int intValue = number.intValue();
                    long selection = state.selection;
                    int marker = RangeConstants.marker;
                    result = new SurroundingTextDeletion(0, intValue - (int) (selection & 4294967295L));
                }
                return result;
            }

            default: {
                TextEditState state = (TextEditState) o;
                // Any kind above 28 lands here and deletes back to the line start, or returns null
                // when lineStartBefore has none.
                Number number = state.lineStartBefore();
                if (number != null) {
                    int intValue = number.intValue();
                    long selection = state.selection;
                    int marker = RangeConstants.marker;
                    result = new SurroundingTextDeletion((int) (selection & 4294967295L) - intValue, 0);
                }
                return result;
            }
        }
    }
}
