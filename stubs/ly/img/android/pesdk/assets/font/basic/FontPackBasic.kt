// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.font.basic

object FontPackBasic {
    fun getFontPack() = listOf("font_sans", "font_serif")
}
