/*
 * Start policy whose command wraps a WhileSubscribedCommand over the given counter flow in a
 * BufferedFlow and a FilteredFlow, then drops consecutive duplicates. Every instance is equal to
 * every other. hashCode uses the fixed values 0 and Long.MAX_VALUE instead of any instance state.
 */
package unnamed;

public final class WhileSubscribedStarted implements StartPolicy {
  @Override
  public final FlowStream command(final CounterStateFlow lk2) {
    WhileSubscribedCommand block = new WhileSubscribedCommand(this, null);
    int bufferSize = FlowDefaults.bufferSize;
    return FlowOps.distinctUntilChanged(new FilteredFlow(
        new BufferedFlow(
            block, lk2, EmptyContext.INSTANCE,
            -2, OverflowPolicy.SUSPEND
        ),
        new StartOptions(2, null, 1)
    ));
  }

  @Override
  public final boolean equals(final Object o) {
    return o instanceof WhileSubscribedStarted;
  }

  @Override
  public final int hashCode() {
    final long stopTimeoutMillis = 0;
    final long replayExpirationMillis = Long.MAX_VALUE;
    // Long.hashCode(0) is 0 and Long.hashCode(Long.MAX_VALUE) is Integer.MIN_VALUE, so every
    // instance hashes to Integer.MIN_VALUE, which is consistent with equals.
    return Long.hashCode(stopTimeoutMillis) * 31 + Long.hashCode(replayExpirationMillis);
  }

  @Override
  public final String toString() {
    final GrowableList list = new GrowableList(2);
    return "SharingStarted.WhileSubscribed(" + ListOps.joinToString(AdapterFactory.buildList(list), null, null, null, null, 63) + ')';
  }
}
