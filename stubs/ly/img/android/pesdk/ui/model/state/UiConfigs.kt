// Stand-in for the photo-editor SDK's tool settings (not served): the assets each tool offers.
package ly.img.android.pesdk.ui.model.state

import org.json.JSONArray
import ly.img.android.pesdk.backend.model.state.manager.SettingsModel

class UiConfigFilter : SettingsModel() {
    fun setFilterList(list: List<String>) = apply { values.put("filterList", JSONArray(list)) }
}

class UiConfigText : SettingsModel() {
    fun setFontList(list: List<String>) = apply { values.put("fontList", JSONArray(list)) }
}

class UiConfigFrame : SettingsModel() {
    fun setFrameList(list: List<String>) = apply { values.put("frameList", JSONArray(list)) }
}

class UiConfigOverlay : SettingsModel() {
    fun setOverlayList(list: List<String>) = apply { values.put("overlayList", JSONArray(list)) }
}

class UiConfigSticker : SettingsModel() {
    fun setStickerLists(vararg categories: List<String>) =
        apply { values.put("stickerLists", JSONArray(categories.map { JSONArray(it) })) }
}
