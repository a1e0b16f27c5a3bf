// Stand-in for a class of Android 16 (SDK 36), for the host only: Robolectric 4.18.1's
// WallpaperManager shadow names it in its fields and methods, and Android 15's runtime jar that the
// tests run on lacks it, so WallpaperManager cannot even load. Nothing on SDK 35 uses it.
package android.app.wallpaper;

/**
 * Only the name must resolve for WallpaperManager to load; it needs no members.
 */
public final class WallpaperDescription {
}
