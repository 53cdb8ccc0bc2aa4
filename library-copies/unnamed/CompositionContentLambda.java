/*
 * When the composer decides the group must run, provides two item sets and two lists as
 * composition locals and renders a body built from the six slot lambdas, the two counts, the state
 * and the theme beneath them. Otherwise it skips the whole group. All captured values are final
 * and are only read inside invoke, so each recomposition sees the same inputs.
 */
package unnamed;

import java.util.List;

/**
 * 自定义 Composable lambda：提供本地 CompositionLocal 值，并渲染 CompositionContentBody。
 *
 * 该组合函数负责：
 * <ol>
 *   <li>将 BlockedItemSet 和数据列表注入到 CompositionLocal；</li>
 *   <li>传递多个 slot content、计数值与状态配置给子组件。</li>
 * </ol>
 */
public final class CompositionContentLambda implements Function2 {
    // 本地列表数据与 CompositionLocal 流
    public final BlockedItemSet firstFlow;
    /**
     * Bound to SECOND_SET, while firstFlow is bound to FIRST_SET; the two lists map to FIRST_LIST
     * and SECOND_LIST the same way.
     */
    public final BlockedItemSet secondFlow;
    public final List firstList;
    public final List secondList;

    // 多种 slot content 的 Composable lambda
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function2 thirdContent;
    public final Function2 fourthContent;
    public final Function2 fifthContent;
    public final Function2 sixthContent;

    // 计数值参数
    public final int firstCount;
    public final int secondCount;

    // 状态与内容配置
    public final ContentState state;
    public final ContentBlock theme;

    public CompositionContentLambda(
            BlockedItemSet firstFlow,
            BlockedItemSet secondFlow,
            List firstList,
            List secondList,
            Function2 firstContent,
            Function2 secondContent,
            Function2 thirdContent,
            Function2 fourthContent,
            int firstCount,
            Function2 fifthContent,
            int secondCount,
            Function2 sixthContent,
            ContentState state,
            ContentBlock theme) {
        this.firstFlow = firstFlow;
        this.secondFlow = secondFlow;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.fourthContent = fourthContent;
        // Counts are stored and passed on in constructor order, which puts them between slot
        // lambdas; CompositionContentBody receives them in that same order.
        this.firstCount = firstCount;
        this.fifthContent = fifthContent;
        this.secondCount = secondCount;
        this.sixthContent = sixthContent;
        this.state = state;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composerObj, Object marker) {
        Composer composer = (Composer) composerObj;
        // The boxed marker carries the changed flags; only its low two bits are used here.
        int bits = (Integer) marker;
        // Bit 0 is passed as the first argument, and the second is false only when the low two
        // bits equal 2, for example for 2 or 6, and true for 0, 1 or 3; shouldExecute decides from
        // these whether to run.
        if (composer.shouldExecute(bits & 1, (bits & 3) != 2)) {
            // All four providers are installed together, so the body sees both sets and both lists
            // at once.
            LocalValue[] localProviders = new LocalValue[] {
                    ListLocals.FIRST_SET.provides(firstFlow),
                    ListLocals.SECOND_SET.provides(secondFlow),
                    ListLocals.FIRST_LIST.provides(firstList),
                    ListLocals.SECOND_LIST.provides(secondList)
            };
            // The body is wrapped with rememberLambda under a fixed key, and 48 is passed as this
            // call's flags.
            ComposeUtils.ProvideLocalValues(
                    localProviders,
                    ComposeHelpers.rememberLambda(-1647484281, new CompositionContentBody(
                                    firstContent, secondContent, thirdContent,
                                    fourthContent, firstCount, fifthContent,
                                    secondCount, sixthContent, state, theme),
                            composer),
                    composer, 48);
        } else {
            // No locals are provided and no body is built on this path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
