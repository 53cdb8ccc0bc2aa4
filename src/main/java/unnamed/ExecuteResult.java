package unnamed;

/**
 * What TerminalViewModel.execute reports: the run was launched, refused (busy, bad length, no
 * connection), or needs activation first. Missing from the first commit; written from its caller.
 */
public enum ExecuteResult {
    SUBMITTED,
    REJECTED,
    ACTIVATION_REQUIRED
}
