// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.sticker.shapes

object StickerPackShapes {
    fun getStickerCategory() = listOf("shape_circle", "shape_star")
}
