package unnamed

/** How a privileged command reaches the system: the app's own runtime or the Shizuku app. */
enum class RouteType {
    WIRELESS_DEBUG,
    SHIZUKU
}
