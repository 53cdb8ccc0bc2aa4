/*
 * Runs one of nine branches against a shared ListPresenter, chosen by kind inside compute. Kinds 0
 * and 1 box the start and end offsets, 2 returns the layout, 3 measures the selected text's bounds
 * and 4 builds a handle-drag object. Kind 5 ends a gesture and may launch a refresh coroutine, 6
 * and 7 cancel, and 8 answers a boolean check. Any other kind rebuilds the selection map from the
 * items' own selections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class RouteAction implements Action {
  /**
   * Selects the branch in compute; values outside 0–8 take the default branch.
   */
  public final int kind;

  public final ListPresenter state;

  public RouteAction(ListPresenter listPresenter, int i) {
    this.kind = i;
    this.state = listPresenter;
  }

  @Override
  public final Object compute() {
    Bounds bounds;
    int i = this.kind;
    // Both 32-bit halves are NaN: the unspecified packed offset.
    long unspecified = 9205357640488583168L;
    Unit unit = Unit.INSTANCE;
    boolean z = false;
    ListPresenter listPresenter = this.state;
    switch (i) {
      case 0:
        // A missing offset gives the unspecified value rather than null, so this branch and the
        // next always return a LongBox.
        LongBox longBox = (LongBox) listPresenter.startOffset.getValue();
        long j = longBox != null ? longBox.value : unspecified;
        return new LongBox(j);
      case 1:
        LongBox longBox2 = (LongBox) listPresenter.endOffset.getValue();
        return new LongBox(longBox2 != null ? longBox2.value : unspecified);
      case 2:
        return listPresenter.layout;
      case 3:
        Bounds emptyBounds = AdapterFactory.EMPTY_BOUNDS;
        SelectionManager selectionManager = listPresenter.selectionManager;
        listPresenter.handleState.getValue();
        // Null is returned unless there is a selection and a valid layout. The result is the
        // selection's bounding box in this layout's coordinates, extended downward.
        if (listPresenter.getSelection() != null) {
          LayoutResult layout = listPresenter.layout;
          if (layout != null && layout.isValid()) {
            ArrayList itemsFor = selectionManager.getItemsFor(listPresenter.getAnchorKey());
            ArrayList pairs = new ArrayList<>(itemsFor.size());
            int size = itemsFor.size();
            // Keeps only items that have a range in the selection map, each paired with that
            // range.
            for (int i2 = 0; i2 < size; i2++) {
              SelectionItem selectionItem = (SelectionItem) itemsFor.get(i2);
              SelectionRange range = (SelectionRange) selectionManager.getMap().get(selectionItem.id);
              VersionInfo pair;
              if (range != null) {
                pair = new VersionInfo(selectionItem, range);
              } else {
                pair = null;
              }
              if (pair != null) {
                pairs.add(pair);
              }
            }
            int size2 = pairs.size();
            // With zero or one pair the list is used as it is; otherwise it is built by
            // AdapterFactory.zip from the first and last pairs.
            List firstOf = (size2 == 0 || size2 == 1) ? pairs : AdapterFactory.zip(ListOps.firstOf(pairs), ListOps.lastOf(pairs));
            if (!firstOf.isEmpty()) {
              if (firstOf.isEmpty()) {
                bounds = emptyBounds;
              } else {
                float minX = Float.POSITIVE_INFINITY;
                float minY = Float.POSITIVE_INFINITY;
                float maxX = Float.NEGATIVE_INFINITY;
                float maxY = Float.NEGATIVE_INFINITY;
                int size3 = firstOf.size();
                for (int i3 = 0; i3 < size3; i3++) {
                  VersionInfo entry = (VersionInfo) firstOf.get(i3);
                  SelectionItem selectionItem2 = (SelectionItem) entry.first;
                  SelectionRange selectionRange = (SelectionRange) entry.second;
                  int startOffset = selectionRange.start.offset;
                  int endOffset = selectionRange.end.offset;
                  // An empty range adds nothing; if no pair adds anything, the running extremes
                  // stay infinite.
                  if (startOffset != endOffset) {
                    LayoutResult layout2 = selectionItem2.getLayout();
                    if (layout2 != null) {
                      // The end offset is exclusive, so the last character is max - 1. Start 3 and
                      // end 7 (or the reverse) measure characters 3 and 6, while start 5 and end 6
                      // measure only character 5.
                      int min = Math.min(startOffset, endOffset);
                      int max = Math.max(startOffset, endOffset) - 1;
                      int[] indices = min == max ? new int[]{min} : new int[]{min, max};
                      int length = indices.length;
                      float left = Float.POSITIVE_INFINITY;
                      float top = Float.POSITIVE_INFINITY;
                      float right = Float.NEGATIVE_INFINITY;
                      float bottom = Float.NEGATIVE_INFINITY;
                      for (int i4 = 0; i4 < length; i4++) {
                        int index = indices[i4];
                        ParagraphLayout paragraphLayout = (ParagraphLayout) selectionItem2.paragraph.get();
                        Bounds charBounds = Bounds.ZERO;
                        // A missing paragraph or empty text leaves Bounds.ZERO; otherwise the
                        // index is clamped into 0..length-1.
                        if (paragraphLayout != null) {
                          int length2 = paragraphLayout.layout.textLayout.text.length();
                          if (length2 >= 1) {
                            charBounds = paragraphLayout.boundsFor(BaseNode.clampIndex(index, 0, length2 - 1));
                          }
                        }
                        left = Math.min(left, charBounds.left);
                        top = Math.min(top, charBounds.top);
                        right = Math.max(right, charBounds.right);
                        bottom = Math.max(bottom, charBounds.bottom);
                      }
                      // Pack each corner as two float bit patterns: x in the high half, y in the low half.
                      long leftBits = Float.floatToRawIntBits(left);
                      long topLeft = Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32;
                      long rightBits = Float.floatToRawIntBits(right);
                      long bottomRight = Float.floatToRawIntBits(bottom) & 0xffffffffL | rightBits << 32;
                      // Both corners are mapped from the item's layout into this layout before
                      // they join the running extremes.
                      long transformPoint = layout.transformPoint(layout2, topLeft);
                      long transformPoint2 = layout.transformPoint(layout2, bottomRight);
                      minX = Math.min(minX, Float.intBitsToFloat((int) (transformPoint >> 32)));
                      minY = Math.min(minY, Float.intBitsToFloat((int) (transformPoint & 0xffffffffL)));
                      maxX = Math.max(maxX, Float.intBitsToFloat((int) (transformPoint2 >> 32)));
                      maxY = Math.max(maxY, Float.intBitsToFloat((int) (transformPoint2 & 0xffffffffL)));
                    }
                  }
                }
                bounds = new Bounds(minX, minY, maxX, maxY);
              }
              if (!bounds.equals(emptyBounds)) {
                Bounds transform = AdapterFactory.createTransform(layout).transform(bounds);
                // A transformed box with negative width or height gives null.
                if (!(transform.right - transform.left < 0.0f) && !(transform.bottom - transform.top < 0.0f)) {
                  Bounds translate = transform.translate(layout.getOffset(0L));
                  float translatedBottom = translate.bottom;
                  // Read only so that the holder class is initialised.
                  Object dimensions = ScreenDimensions.INSTANCE;
                  // Returns a copy built from the translated box and its bottom plus 100; for
                  // example, a translated bottom of 240 gives 340.
                  return Bounds.copy$default(translate, 0.0f, 0.0f, translatedBottom + 100.0f, 7);
                }
              }
            }
          }
        }
        return null;
      case 4:
        SelectionManager selectionManager2 = listPresenter.selectionManager;
        // The kind-2 action lets the drag object read the presenter's layout whenever it runs, not
        // a value captured now.
        return new SelectionHandleDrag(null, selectionManager2, new RouteAction(listPresenter, 2));
      case 5:
        // Ends a gesture by setting visible and clearing the pending positions and drag. Only when
        // a refresh is pending and handles exist does it try to launch an update for one item.
        listPresenter.setVisible(true);
        listPresenter.pendingStart.setValue(null);
        listPresenter.pendingEnd.setValue(null);
        listPresenter.pendingDrag = null;
        if (listPresenter.pendingRefresh && listPresenter.hasHandles()) {
          PasswordCodec passwordCodec = new PasswordCodec();
          PasswordCodec passwordCodec2 = new PasswordCodec();
          LongRef longRef = new LongRef();
          SelectionManager selectionManager3 = listPresenter.selectionManager;
          ArrayList itemsFor2 = selectionManager3.getItemsFor(listPresenter.getAnchorKey());
          ListIterator listIterator = itemsFor2.listIterator(itemsFor2.size());
          // Index of the last item holding a non-empty selection, or -1.
          int lastSelected;
          while (true) {
            // Walks backwards; after previous(), nextIndex is the index of the item just returned.
            if (listIterator.hasPrevious()) {
              SelectionItem selectionItem3 = (SelectionItem) listIterator.previous();
              SelectionRange selectionRange2 = (SelectionRange) selectionManager3.getMap().get(selectionItem3.id);
              if (selectionRange2 != null && selectionRange2.start.offset != selectionRange2.end.offset) {
                lastSelected = listIterator.nextIndex();
                break;
              }
            } else {
              lastSelected = -1;
              break;
            }
          }
          if (lastSelected != -1) {
            int size4 = itemsFor2.size();
            // Stops at the first item that has any range, and records it only if its index is at
            // or past lastSelected. With A (no range), B (empty range) and C (range 1..4),
            // lastSelected is 2 and the loop stops at B, recording nothing. If B had no range, C
            // would be recorded.
            for (int index = 0; index < size4; index++) {
              SelectionItem selectionItem4 = (SelectionItem) itemsFor2.get(index);
              SelectionRange selectionRange3 = (SelectionRange) selectionManager3.getMap().get(selectionItem4.id);
              if (selectionRange3 != null) {
                FailureResult key = selectionItem4.getKey();
                long packInts = MathUtils.packInts(selectionRange3.start.offset, selectionRange3.end.offset);
                boolean atOrAfter = index >= lastSelected;
                long itemId = selectionItem4.id;
                if (atOrAfter) {
                  passwordCodec.f = key;
                  passwordCodec2.f = new TextRange(packInts);
                  longRef.e = itemId;
                }
                // Only the first item with a selection is examined.
                break;
              }
            }
          }
          Object text = passwordCodec.f;
          // The coroutine starts only with a non-empty key text, a recorded range, a non-zero id
          // and a non-null scope.
          if (text != null && passwordCodec2.f != null && longRef.e != 0L && ((CharSequence) text).length() > 0) {
            CoroutineScope coroutineScope = listPresenter.scope;
            if (coroutineScope != null) {
              ComposeUtils.launchCoroutine(coroutineScope, null, new UpdateSuspendLambda(listPresenter, passwordCodec, passwordCodec2, longRef, null, 16), 3);
            }
          }
        }
        // Cleared on every path through this branch, so the refresh is tried at most once per
        // gesture end.
        listPresenter.pendingRefresh = false;
        return unit;
      case 6:
        listPresenter.cancel();
        return unit;
      case 7:
        // Clears first, then cancels only if the presenter is still active.
        listPresenter.clearState();
        if (listPresenter.isActive()) {
          listPresenter.cancel();
        }
        return unit;
      case 8:
        // True unless the presenter is both locked and active.
        return !listPresenter.isLocked || !listPresenter.isActive() ? true : z;
      default:
        SelectionManager selectionManager4 = listPresenter.selectionManager;
        ArrayList itemsFor3 = selectionManager4.getItemsFor(listPresenter.getAnchorKey());
        // Every item with a selection is written into a new map keyed by item id, and the first
        // and last selections seen are kept.
        if (!itemsFor3.isEmpty()) {
          LongObjectMap emptyMap = EmptyLongMap.INSTANCE;
          LongObjectMap longObjectMap2 = new LongObjectMap();
          int size5 = itemsFor3.size();
          SelectionRange selectionRange4 = null;
          SelectionRange selectionRange5 = null;
          for (int i9 = 0; i9 < size5; i9++) {
            SelectionItem selectionItem5 = (SelectionItem) itemsFor3.get(i9);
            SelectionRange selection2 = selectionItem5.getSelection();
            if (selection2 != null) {
              if (selectionRange4 == null) {
                selectionRange4 = selection2;
              }
              long itemId = selectionItem5.id;
              int indexOf = longObjectMap2.indexOf(itemId);
              Object[] values = longObjectMap2.values;
              Object previous = values[indexOf];
              longObjectMap2.keys[indexOf] = itemId;
              values[indexOf] = selection2;
              selectionRange5 = selection2;
            }
          }
          if (longObjectMap2.size != 0) {
            // With different first and last selections, the published range runs from the first
            // one's start to the last one's end, with false as its third argument.
            if (selectionRange4 != selectionRange5) {
              selectionRange4.getClass();
              Anchor anchor = selectionRange4.start;
              selectionRange5.getClass();
              Anchor end = selectionRange5.end;
              selectionRange4 = new SelectionRange(anchor, end, false);
            }
            // Publishes the map, notifies the listener with the merged range, drops any pending
            // drag, commits the snapshot state and sets visible.
            selectionManager4.selectionsState.setValue(longObjectMap2);
            listPresenter.onSelectionChanged.invoke(selectionRange4);
            listPresenter.pendingDrag = null;
            Snapshots.commit(listPresenter.snapshotState);
            listPresenter.setVisible(true);
          }
        }
        return unit;
    }
  }
}
