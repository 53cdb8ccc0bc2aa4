package com.lornera.cjd.data

import java.net.URI

/**
 * The setting that points the update addresses (UpdateCheckTask's two sources, UpdateConfig's
 * default) at another server, such as the update server stand-in of stubs/: with
 * -Dcjd.update.server=http://127.0.0.1:PORT an address keeps its path and takes that server's
 * scheme, host and port. Unset, the address is used as the code names it.
 */
fun updateServerUrl(url: String): String {
    val server = System.getProperty("cjd.update.server")
    if (server.isNullOrEmpty()) return url
    return server.trimEnd('/') + URI(url).rawPath
}
