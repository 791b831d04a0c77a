package android.app.wallpaper;

/** Empty: Robolectric's wallpaper shadow names this API 36 type. */
public class WallpaperDescription {
}
