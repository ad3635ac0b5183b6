// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.overlay.basic

object OverlayPackBasic {
    fun getOverlayPack() = listOf("overlay_light", "overlay_grain")
}
