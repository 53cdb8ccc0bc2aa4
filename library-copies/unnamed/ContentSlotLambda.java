/*
 * Each call of this two-argument callable runs one of four composable bodies, chosen by kind. It
 * casts the first argument to a Composer and the second to an int of changed flags. It then either
 * skips the group or passes the two captured objects to one renderer. The constructors fix kind
 * and both captured values: the phase/item constructor gives kind 0, the item/action constructor
 * gives kind 3, and the default branch handles kind 3.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ContentSlotLambda extends LambdaBase implements Function2 {
    public final int kind;
    public final Object $npvValue;
    public final Object $current;

    public ContentSlotLambda(ConfiguredPhase phase, Item item) {
        super(2);
        this.kind = 0;
        this.$npvValue = phase;
        this.$current = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Masking the flags with 11 and getting 2 means no input changed; the group is
                // skipped only when the composer also reports that skipping is allowed.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((ConfiguredPhase) this.$npvValue).background.renderItem((Item) this.$current, composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SelectionList.render((List) this.$npvValue, (Collection) this.$current, composer, SelectionList.updateChangedFlags(65));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SlotLayouts.render((SlotSpec) this.$npvValue, (ComposableLambda) this.$current, composer, 56);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                Item item = (Item) this.$current;
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The cast assumes every item reaching kind 3 holds a RenderingPhase; any
                    // other phase type throws ClassCastException here.
                    Phase phase = item.phase;
                    ((RenderingPhase) phase).itemRenderer.render((ItemAction) this.$npvValue, item, composer, 72);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ContentSlotLambda(int i, int kind, Object npvValue, Object current) {
        super(2);
        this.kind = kind;
        this.$npvValue = npvValue;
        this.$current = current;
    }

    public ContentSlotLambda(Item item, ItemAction itemAction) {
        super(2);
        this.kind = 3;
        this.$current = item;
        this.$npvValue = itemAction;
    }
}
