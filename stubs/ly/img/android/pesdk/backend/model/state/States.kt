// Stand-in for the photo-editor SDK's load, save and camera settings (not served).
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Environment
import java.io.File
import ly.img.android.pesdk.backend.model.constant.Directory
import ly.img.android.pesdk.backend.model.state.manager.SettingsModel

@Suppress("UNCHECKED_CAST")
open class ExportSettings<T : ExportSettings<T>> : SettingsModel() {
    fun setExportDir(directory: Directory, folder: String) = apply { values.put("exportDir", "${directory.name}/$folder") } as T

    fun setExportPrefix(prefix: String) = apply { values.put("exportPrefix", prefix) } as T

    fun nextExportFile(): File {
        val dir = File(Environment.getExternalStorageDirectory(), values.getString("exportDir")).apply { mkdirs() }
        return generateSequence(1) { it + 1 }.map { File(dir, "${values.getString("exportPrefix")}$it.jpg") }.first { !it.exists() }
    }
}

class CameraSettings : ExportSettings<CameraSettings>()

class EditorSaveSettings : ExportSettings<EditorSaveSettings>() {
    var savePolicy: SavePolicy
        get() = SavePolicy.valueOf(values.getString("savePolicy"))
        set(policy) { values.put("savePolicy", policy.name) }

    /**
     * Holds only RETURN_ALWAYS_ONLY_OUTPUT, whereas the SDK's SavePolicy also offers policies that
     * keep the source image.
     */
    enum class SavePolicy { RETURN_ALWAYS_ONLY_OUTPUT }
}

class EditorLoadSettings : SettingsModel() {
    fun setImageSource(uri: Uri) = apply { values.put("imageSource", uri.toString()) }
}
