package unnamed;

public final class LabelContent implements FormatUtilsCallback {
    public final boolean showIcon;
    public final ColorBox iconColor;
    public final String text;

    public LabelContent(boolean showIcon, ColorBox iconColor, String text) {
        this.showIcon = showIcon;
        this.iconColor = iconColor;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutRowScope item = (LayoutRowScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = (Integer) obj3;
        item.getClass();
        // When shouldExecute declines, the group is skipped and the label is not recomposed.
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            if (this.showIcon) {
                // Each branch opens a group under its own key, even the empty branch, so the
                // composer can tell which branch ran before.
                composer.startGroup(720678954);
                ColorBox color = this.iconColor;
                long tint;
                if (color == null) {
                    // No explicit color: use the current content color.
                    composer.startGroup(-115295949);
                    tint = ((ColorBox) composer.consume(ThemeLocals.localContentColor)).packed;
                    composer.endGroup(false);
                } else {
                    // A given color skips the content color lookup. The empty group keeps the two
                    // color branches parallel.
                    composer.startGroup(-115297251);
                    composer.endGroup(false);
                    tint = color.packed;
                }
                // The icon is 18 wide and is followed by an 8 spacer before the text.
                IconPainter.draw(null, 18.0f, 0.0f, 0L, tint, composer, 0, 13);
                Layouts.spacer(composer, Sizing.width(EmptyModifier.INSTANCE, 8.0f));
                composer.endGroup(false);
            } else {
                composer.startGroup(720874998);
                composer.endGroup(false);
            }
            ThemeLocals.text(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return NoResult.VALUE;
    }
}
