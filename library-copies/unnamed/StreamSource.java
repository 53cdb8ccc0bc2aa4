/*
 * Releasable ContentSource whose content is read through openStream.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSource extends ContentSource, Releasable {
    InputStream openStream();
}
