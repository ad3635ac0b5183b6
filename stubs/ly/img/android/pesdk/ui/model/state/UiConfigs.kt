// Stand-in for the photo-editor SDK's tool settings (not served): the assets each tool offers.
package ly.img.android.pesdk.ui.model.state

import org.json.JSONArray
import ly.img.android.pesdk.backend.model.state.manager.SettingsModel

class UiConfigFilter : SettingsModel() {
    fun setFilterList(filters: List<String>) = apply { values.put("filterList", JSONArray(filters)) }
}

class UiConfigText : SettingsModel() {
    fun setFontList(fonts: List<String>) = apply { values.put("fontList", JSONArray(fonts)) }
}

class UiConfigFrame : SettingsModel() {
    fun setFrameList(frames: List<String>) = apply { values.put("frameList", JSONArray(frames)) }
}

class UiConfigOverlay : SettingsModel() {
    fun setOverlayList(overlays: List<String>) = apply { values.put("overlayList", JSONArray(overlays)) }
}

class UiConfigSticker : SettingsModel() {
    fun setStickerLists(vararg categories: List<String>) =
        apply { values.put("stickerLists", JSONArray(categories.map { JSONArray(it) })) }
}
