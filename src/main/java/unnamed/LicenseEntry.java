package unnamed;

/** An open-source licence entry; AppRouteInvoker opens its page "open_source_licenses/<name>". */
public final class LicenseEntry {
    public final String name;

    public LicenseEntry(String name) {
        this.name = name;
    }
}
