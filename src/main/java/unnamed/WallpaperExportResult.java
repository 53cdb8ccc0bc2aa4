/*
 * Result of a wallpaper export, holding a success flag and a message. equals and hashCode use both
 * fields, and toString prints them under the CurrentWallpaperExportResult label.
 */
package unnamed;

public final class WallpaperExportResult {
    public final boolean success;
    public final String message;

    public WallpaperExportResult(String message, boolean success) {
        this.success = success;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WallpaperExportResult) && this.success == ((WallpaperExportResult) obj).success && this.message.equals(((WallpaperExportResult) obj).message);
    }

    public final int hashCode() {
        // Computed as 31 times the flag's hash plus the message's hash, so results equal under
        // equals hash alike.
        return this.message.hashCode() + (Boolean.hashCode(this.success) * 31);
    }

    public final String toString() {
        return "CurrentWallpaperExportResult(success=" + this.success + ", message=" + this.message + ")";
    }
}
