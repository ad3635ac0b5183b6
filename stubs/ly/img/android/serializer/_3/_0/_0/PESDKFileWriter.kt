// Stand-in for the photo-editor SDK's serializer (not served): writes a settings list as JSON.
package ly.img.android.serializer._3._0._0

import java.io.File
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

class PESDKFileWriter(private val settingsList: SettingsList) {
    fun writeJson(file: File) = file.writeText(settingsList.json.toString(2))
}
