// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.filter.basic

object FilterPackBasic {
    fun getFilterPack() = listOf("filter_mono", "filter_sepia")
}
