/*
 * Gathers the constants and thin forwarding helpers that Dialogs and the dialog lambdas reach
 * through short names: the composer's empty-slot marker, the Modifier and Unit singletons,
 * alignments and layout-node setters, box measure policies, corner shapes, packed colours, list
 * and text wrappers, and window insets. Most members only forward to a Compose or Kotlin library
 * call or to ComposeCalls, so the real behaviour lives there. The updater names in ComposeUtilsKt
 * and MathUtils all end in MathUtils.set, which hands the setter and value to ComposeCalls.update.
 * Static final fields are read once, when their nested class is loaded, and stay fixed after that.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The minified build's small names used by Dialogs (the dialog kit), joined to the library: Compose
 * layout constants and updaters, list and text helpers, and the dialogs' restart records.
 */
public final class DialogParts {
    /**
     * The private constructor means no instance is ever made; the class only groups the nested
     * holders.
     */
    private DialogParts() {
    }

    /** Composer.Empty, the value rememberedValue gives for an empty slot. */
    public static final class EmptyMarker {
        /**
         * Callers compare a rememberedValue result with this object by identity, which tells an
         * unfilled slot apart from a stored null.
         */
        public static final Object VALUE = Composer.Companion.getEmpty();

        /**
         * This is the same object as VALUE, so a comparison against either name gives the same
         * result.
         */
        public static final Object EMPTY = VALUE;
    }

    /**
     * Modifier.Companion is the empty modifier that a modifier chain starts from.
     */
    public static final class EmptyModifier {
        public static final Modifier INSTANCE = Modifier.Companion;
    }

    public static final class UnitValue {
        /**
         * UnitValue.INSTANCE and NoResult.VALUE are both Unit.INSTANCE, so any code that returns
         * one can be compared with the other.
         */
        public static final Unit INSTANCE = Unit.INSTANCE;
    }

    public static final class NoResult {
        public static final Unit VALUE = Unit.INSTANCE;
    }

    /** MathUtils.set under the name DialogContent calls it. */
    public static final class ComposeUtilsKt {
        /**
         * This forwards straight to MathUtils.set, so it behaves exactly like the other updater
         * names.
         */
        public static void update(Function2 block, Composer composer, Object value) {
            MathUtils.set(block, composer, value);
        }
    }

    public static final class Errors {
        public static void noMatch() {
            // Code that reaches no branch of a switch over a closed set of cases calls this, so it
            // fails with Kotlin's standard exception instead of falling through.
            throw new NoWhenBranchMatchedException();
        }
    }

    /** Marks a caught Throwable, as kotlin's Result.Failure does. */
    public static final class Failure {
        /**
         * The field is public and final, so the receiver reads the cause directly and it cannot be
         * replaced after construction.
         */
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class InsetsCache {
        /**
         * In a WeakHashMap an entry drops out once its key is no longer reachable elsewhere, so
         * the cache never keeps a key alive by itself.
         */
        public static final WeakHashMap CACHE = new WeakHashMap();
    }

    public static final class Locals {
        /**
         * This is the LocalDensity composition local, which supplies the Density that
         * InsetSide.top and InsetSide.bottom need to return pixels.
         */
        public static final ProvidableCompositionLocal DENSITY = CompositionLocalsKt.getLocalDensity();
    }

    /** A percent corner (CornerSize). */
    public static final class CornerValue {
        public final CornerSize size;

        public CornerValue(float percent) {
            // Math.round turns the float into the whole-number percent that CornerSize(Int) takes:
            // 50.0f becomes 50, and 12.5f becomes 13.
            size = CornerSizeKt.CornerSize(Math.round(percent));
        }
    }

    /** A rounded-corner shape built from four corners. */
    public static final class ShapeOptions {
        public final RoundedCornerShape shape;

        public ShapeOptions(CornerValue topStart, CornerValue topEnd, CornerValue bottomEnd, CornerValue bottomStart) {
            // The arguments follow RoundedCornerShape's order of topStart, topEnd, bottomEnd and
            // bottomStart, so swapping the last two would mirror the bottom corners.
            shape = new RoundedCornerShape(topStart.size, topEnd.size, bottomEnd.size, bottomStart.size);
        }
    }

    /**
     * The shape is built once when the class loads. On a box that is not square, half-size corners
     * give a pill rather than a circle.
     */
    public static final class CornerShape {
        /** A circle: 50 percent corners. */
        public static final ShapeOptions Default = new ShapeOptions(new CornerValue(50.0f), new CornerValue(50.0f), new CornerValue(50.0f), new CornerValue(50.0f));
    }

    /** A packed Color value (Color.Unspecified is DEFAULT_COLOR). */
    public static final class ColorValue {
        /**
         * The instance is created once when the class loads, and its value is the long to pass
         * where a colour should be left unspecified.
         */
        public static final ColorValue DEFAULT_COLOR = new ColorValue(16L);
        public final long value;

        public ColorValue(long value) {
            this.value = value;
        }

        /** Color.White's packed value. */
        public static final long WHITE = StateUtils.colorOf(0xFFFFFFFFL);

        /** Color.copy(alpha) of a packed colour. */
        public static long withAlpha(float alpha, long color) {
            // The colour stays a packed long through ComposeCalls, so no Color object is created
            // here.
            return ComposeCalls.withAlpha(alpha, color);
        }
    }

    /** Column/Box alignments, the layout-node updaters and a BoxScope. */
    public static final class LayoutConstants {
        /**
         * The alignments are read once from Alignment.Companion, so every Column and Box call
         * shares the same instances.
         */
        public static final Alignment.Horizontal ALIGN_START = Alignment.Companion.getStart();
        public static final Alignment ALIGN_TOP_START = Alignment.Companion.getTopStart();
        public static final Alignment ALIGN_CENTER = Alignment.Companion.getCenter();
        public static final Alignment ALIGN_CENTER_END = Alignment.Companion.getCenterEnd();
        /**
         * These are the layout node's property setters. Each is passed with its value to
         * MathUtils.set while a layout node is being emitted.
         */
        public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Function2 SET_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
        public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
        /**
         * This instance holds no state and only gives callers a receiver for alignedModifier.
         */
        public static final LayoutConstants BOX_SCOPE = new LayoutConstants();

        /** A modifier matching the enclosing box's size. */
        public Modifier alignedModifier() {
            // matchParentSize gives the child the box's size after the box's other children are
            // measured, so the child never makes the box larger.
            return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
        }
    }

    public static final class BoxPolicies {
        public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
            // Compose may return a cached policy for common pairs of alignment and flag; when
            // propagateMinConstraints is true, the box's minimum size is passed on to its
            // children.
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }
    }

    /** Updater.set for a layout node's fields. */
    public static final class MathUtils {
        public static void set(Function2 block, Composer composer, Object value) {
            // Every updater name in this file ends up here; ComposeCalls.update applies the setter
            // and value to the node being built.
            ComposeCalls.update(block, composer, value);
        }

        /** set under the names UpdateDialogContent and UpdateScreenContent call it. */
        public static void updateSlot(Function2 block, Composer composer, Object value) {
            set(block, composer, value);
        }

        /**
         * This is another name for set, with the same arguments and the same effect.
         */
        public static void setValue(Function2 block, Composer composer, Object value) {
            set(block, composer, value);
        }

        /** set under the name MagicSegmentRow calls it. */
        public static void update(Function2 block, Composer composer, Object value) {
            set(block, composer, value);
        }

        /** The composite key hash is written by set above, so nothing is left pending. */
        public static void applyPending(Composer composer) {
        }

        /** As applyPending: the key hash is already written by set (ComposeDialogLambda's box). */
        public static void initNode(Composer composer) {
        }
    }

    public static final class NodeHelpers {
        /**
         * Only the first composer is passed on to ComposeCalls.setKeyHash; the fourth argument is
         * accepted but not read.
         */
        public static void setCompositeHash(int hash, Composer composer, Function2 block, Composer same) {
            ComposeCalls.setKeyHash(hash, composer, block);
        }
    }

    public static final class Lists {
        public static List listOfOne(Object item) {
            // Kotlin's listOf with a single argument returns a read-only list that always holds
            // exactly that one item.
            return CollectionsKt.listOf(item);
        }

        public static List listOfArray(Object[] items) {
            // An empty array gives the shared empty list; otherwise Kotlin's listOf is a view of
            // the array, so later writes to the array show up in the list.
            return CollectionsKt.listOf(items);
        }
    }

    public static final class ArrayHelpers {
        public static List listOfNonNull(Object[] items) {
            // This returns a new list of the non-null items in their original order; an empty
            // array or one holding only nulls gives an empty list.
            return ArraysKt.filterNotNull(items);
        }
    }

    public static final class TextReplace {
        public static String replace(String text, String oldValue, String newValue) {
            // The match is case-sensitive and every occurrence is replaced: for example, replacing
            // "-" with "+" in "a-b-c" gives "a+b+c".
            return StringsKt.replace(text, oldValue, newValue, false);
        }
    }

    /** The default values of the dialogs' composition locals and a no-op callback. */
    public static final class ValueProvider implements Function0 {
        /**
         * kind alone decides what invoke returns; it is fixed when the provider is built.
         */
        public final int kind;

        public ValueProvider(int kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            // Kind 13 gives TRUE, kind 14 gives a new provider of kind 12, and any other kind
            // gives Unit. A kind-12 provider therefore works as a callback that does nothing.
            switch (kind) {
                case 13:
                    // Outside FadeSection a dialog is shown.
                    return Boolean.TRUE;
                case 14:
                    // Every call creates a new provider, so two reads of this default are never
                    // the same object.
                    return new ValueProvider(12);
                default:
                    return Unit.INSTANCE;
            }
        }
    }

    /** A window inset (WindowInsets) read in pixels. */
    public static final class InsetSide {
        private final androidx.compose.foundation.layout.WindowInsets insets;

        public InsetSide(androidx.compose.foundation.layout.WindowInsets insets) {
            this.insets = insets;
        }

        public int top(androidx.compose.ui.unit.Density density) {
            // getTop with a Density returns pixels, so the caller must supply the density of the
            // current composition, for example through Locals.DENSITY.
            return insets.getTop(density);
        }

        public int bottom(androidx.compose.ui.unit.Density density) {
            return insets.getBottom(density);
        }
    }

    /** The status and navigation bars' insets of the current window. */
    public static final class Insets {
        public final InsetSide statusBars;
        public final InsetSide navigationBars;

        private Insets(InsetSide statusBars, InsetSide navigationBars) {
            this.statusBars = statusBars;
            this.navigationBars = navigationBars;
        }

        /**
         * This must be called during composition, because both inset getters read through the
         * composer; both receive the same flags argument.
         */
        public static Insets current(Composer composer) {
            androidx.compose.foundation.layout.WindowInsets.Companion companion = androidx.compose.foundation.layout.WindowInsets.Companion;
            return new Insets(new InsetSide(androidx.compose.foundation.layout.WindowInsets_androidKt.getStatusBars(companion, composer, 6)),
                    new InsetSide(androidx.compose.foundation.layout.WindowInsets_androidKt.getNavigationBars(companion, composer, 6)));
        }
    }
}
