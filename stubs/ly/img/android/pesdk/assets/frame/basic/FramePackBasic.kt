// Stand-in for a photo-editor SDK asset pack (not served).
package ly.img.android.pesdk.assets.frame.basic

object FramePackBasic {
    fun getFramePack() = listOf("frame_white", "frame_black")
}
