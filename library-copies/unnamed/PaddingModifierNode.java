/*
 * Layout modifier that converts its four paddings to pixels, measures the child with that padding
 * removed from the constraints, and reports a size with the padding added back, placed by a
 * DispatchAction2 that holds this node and the placeable.
 */
package unnamed;

public final class PaddingModifierNode extends ModifierNodeBase implements LayoutMeasurer {
    public float topPadding;
    public float endPadding;
    public float bottomPadding;
    public boolean fillMaxSize;
    public float startPadding;

    @Override
    public final MeasureResult e(MeasureScope scope, Measurable measurable, long constraints) {
        // Each side is converted to whole pixels by T separately, and the results are summed, so
        // the totals are always integers.
        int horizontal = scope.T(this.startPadding) + scope.T(this.endPadding);
        int vertical = scope.T(this.topPadding) + scope.T(this.bottomPadding);

        // 构造减去内边距后的约束条件
        long reducedConstraints = ConstraintsUtils.i(-horizontal, -vertical, constraints);

        // 测量子项
        Placeable placeable = measurable.e(reducedConstraints);

        // 计算包含内边距后的总宽度和高度，并确保符合原始约束条件
        int width = ConstraintsUtils.g(placeable.e + horizontal, constraints);
        // For example, a child 100 wide with 8 of padding on each side gives 116 before
        // ConstraintsUtils.g applies the original constraints.
        int height = ConstraintsUtils.f(placeable.f_2 + vertical, constraints);

        // 定义放置逻辑
        DispatchAction2 a2 = new DispatchAction2(3, this, placeable);

        // 返回包含布局大小和放置逻辑的结果
        return scope.j0(width, height, Alignment.e, a2);
    }
}
