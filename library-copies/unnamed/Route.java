/*
 * Value type for one connection path made of address, proxy and target socket address; equals and
 * hashCode use all three, while toString shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    // 连接的地址信息
    public final ConnectionAddress address;
    // 代理信息
    public final Proxy proxy;
    // 目标套接字地址
    public final InetSocketAddress socketAddress;

    // 构造方法：指定地址、代理、套接字地址（socketAddress不能为null）
    public Route(ConnectionAddress httpUrl, Proxy proxy, InetSocketAddress inetSocketAddress) {
        // getClass() throws NullPointerException for a null socket address, while address and
        // proxy are not checked here.
        inetSocketAddress.getClass();
        this.address = httpUrl;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    // 重写equals，判断三个字段是否都相等
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Route)) {
            return false;
        }
        Route route = (Route) obj;
        // Calls equals on route.address and route.proxy, so both must be non-null.
        return route.address.equals(this.address)
                && route.proxy.equals(this.proxy)
                && FormatUtils.areEqual(route.socketAddress, this.socketAddress);
    }

    // 重写hashCode，合并三个字段哈希值
    @Override
    public final int hashCode() {
        // Example: for hashes a, p and s the result is ((a + 527) * 31 + p) * 31 + s.
        int n = this.address.hashCode();
        n = (n + 527) * 31;
        int n2 = this.proxy.hashCode();
        n = (n + n2) * 31;
        n2 = this.socketAddress.hashCode();
        return n + n2;
    }

    // 重写toString，输出路由信息
    @Override
    public final String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
