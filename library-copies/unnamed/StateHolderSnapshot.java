/*
 * Adds only mutable fields to ContinuationFrame, and no code here reads or writes them.
 */
package unnamed;

public final class StateHolderSnapshot extends ContinuationFrame {
    public SelectionHandle legacyHandler;
    public long handleCount;
    public StateProvider dataCollector;
    public FlowOwner dataSource;
    public RangeRequest requestLeft;
    public SelectionAggregator latestAggregator;
}
