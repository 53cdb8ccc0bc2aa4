package unnamed;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A bar item's content (NavBarRenderer): its label in the local content colour, the animated tint
 * the renderer provides. The first commit lacks the class; written from the renderer's call.
 */
public final class NavItemContent implements Function2<Composer, Integer, Unit> {
    public final NavigationItemData itemData;
    public final boolean isSelected;
    public final State colorDyn;

    public NavItemContent(NavigationItemData itemData, boolean isSelected, State colorDyn) {
        this.itemData = itemData;
        this.isSelected = isSelected;
        this.colorDyn = colorDyn;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        long tint = ComposeCalls.colorValue(composer.consume(ContentColorKt.getLocalContentColor()));
        ComposeCalls.segmentText(itemData.label, tint, composer.consume(TypographyKt.getLocalTypography()).getLabelMedium(), composer, 0);
        return Unit.INSTANCE;
    }
}
