// Stand-in for the photo-editor SDK's editor and camera (not served): no renderer, no device camera.
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import ly.img.android.pesdk.backend.model.state.*
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

open class PhotoEditorBuilder(private val activity: Activity, private val target: Class<*> = PhotoEditorActivity::class.java) {
    private lateinit var settingsList: SettingsList

    fun setSettingsList(settingsList: SettingsList) = apply { this.settingsList = settingsList }

    fun startActivityForResult(caller: Activity, requestCode: Int) =
        caller.startActivityForResult(Intent(activity, target).putExtra("SETTINGS_LIST", settingsList), requestCode)
}

class CameraPreviewBuilder(activity: Activity) : PhotoEditorBuilder(activity, CameraPreviewActivity::class.java)

open class PhotoEditorActivity : Activity() {
    /**
     * Copies the source unchanged to the next export file and finishes at once, whereas the SDK
     * editor first shows an editing screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settingsList = intent.getParcelableExtra<SettingsList>("SETTINGS_LIST")!!
        val source = imageSource(settingsList)
        val result = settingsList.getSettingsModel(EditorSaveSettings::class.java).nextExportFile()
        contentResolver.openInputStream(source)!!.use { input -> result.outputStream().use { input.copyTo(it) } }
        setResult(RESULT_OK, Intent().putExtra("RESULT_IMAGE_URI", Uri.fromFile(result))
            .putExtra("SOURCE_IMAGE_URI", source).putExtra("SETTINGS_LIST", settingsList))
        finish()
    }

    open fun imageSource(settingsList: SettingsList) =
        Uri.parse(settingsList.getSettingsModel(EditorLoadSettings::class.java).values.getString("imageSource"))
}

class CameraPreviewActivity : PhotoEditorActivity() {
    /**
     * Writes a blank 640x480 JPEG, unlike the SDK camera, which captures from the device.
     */
    override fun imageSource(settingsList: SettingsList): Uri {
        val photo = settingsList.getSettingsModel(CameraSettings::class.java).nextExportFile()
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        settingsList.getSettingsModel(EditorLoadSettings::class.java).setImageSource(Uri.fromFile(photo))
        return super.imageSource(settingsList)
    }
}
