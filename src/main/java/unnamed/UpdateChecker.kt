package unnamed

/**
 * What the update use cases hold: the one implementation is UpdateManager, which
 * they cast it to. Written from its callers.
 */
interface UpdateChecker
