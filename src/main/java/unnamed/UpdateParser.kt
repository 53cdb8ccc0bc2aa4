package unnamed

/**
 * Held by UpdateManager (constructor argument); no caller in the tree uses a member of it, since
 * Retrofit's Gson converter parses version.json. Written from that caller.
 */
class UpdateParser
