package unnamed

/**
 * Held by UpdateManager (constructor argument); no caller in the tree uses a member of it (the
 * update dialog is shown by UpdateViewModel). Written from that caller.
 */
class UpdateNotifier
