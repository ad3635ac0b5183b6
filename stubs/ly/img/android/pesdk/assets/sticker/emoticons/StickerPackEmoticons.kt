// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.sticker.emoticons

object StickerPackEmoticons {
    fun getStickerCategory() = listOf("emoticon_smile", "emoticon_wink")
}
