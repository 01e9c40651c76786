// Test-host stand-in: Robolectric 4.18.1's ShadowWallpaperManager declares fields of this API 36
// type, which the SDK 35 android-all jar lacks, so WallpaperManager (DisplayService's wallpaper)
// can't load without it. Only the type is needed; nothing creates one.
package android.app.wallpaper;

public final class WallpaperDescription {
}
