/*
 * Runs the app's start screen. Its camera and gallery buttons both lead into the photo editor SDK,
 * and a floating button fans out three action buttons for rating, feedback mail and sharing. A
 * gallery pick comes back to onActivityResult under GALLERY_RESULT and is passed to openEditor.
 * The camera and the editor both report under PESDK_RESULT, where the output and source images are
 * sent to the media scanner and the editor settings are written to a JSON file. At creation it
 * also counts files in the export folder and, at ten or more, records the trial as complete
 * through SaveData.
 */
package photo.editor.frame.stickies.addtext.style.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast

import java.io.File
import java.io.IOException

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.constant.Directory
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.CameraPreviewBuilder
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.utils.PermissionRequest
import ly.img.android.serializer._3._0._0.PESDKFileWriter

import photo.editor.frame.stickies.addtext.style.pro.adds.AdmobAds

/**
 * Implements PermissionRequest.Response so the SDK can report permission outcomes, but both
 * callbacks below are empty.
 */
class MainAct : AppCompatActivity(), PermissionRequest.Response {

    lateinit var MainBanner : RelativeLayout
    lateinit var admobAds: AdmobAds
    lateinit var startCamera: ImageButton
    lateinit var openGallery: ImageButton

    lateinit var saveData: SaveData

    lateinit var fab1:FloatingActionButton
    lateinit var fab2: FloatingActionButton
    lateinit var fab3: FloatingActionButton
    /**
     * True while the three action buttons are fanned out. Only showFABMenu and closeFABMenu change
     * it, and the main button's listener reads it to pick which one to call.
     */
    var isFABOpen: Boolean = false

    var pname = "editor.photoeditor.android.app"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The window flags are set before setContentView, so the layout is drawn full screen from
        // the first frame.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_main)

        startCamera = findViewById(R.id.startCamera)
        openGallery = findViewById(R.id.openGallery)
        MainBanner = findViewById(R.id.Banner_Ad)



        val fab:FloatingActionButton = findViewById(R.id.fab)
         fab1 = findViewById(R.id.fab1)
         fab2 = findViewById(R.id.fab2)
         fab3 = findViewById(R.id.fab3)

        // Each tap on the main button toggles between the opened and closed menu states.
        fab.setOnClickListener {
            if(!isFABOpen){
                showFABMenu()
            }else{
                closeFABMenu()
            }
        }

        // Opens the market page for this app's own package name, so the link follows the installed
        // package rather than a fixed id.
        fab1.setOnClickListener {
            val viewIntent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("market://details?id=" + getPackageName())
            )
            startActivity(viewIntent)
        }

        // Opens a mail composer with a fixed subject and a placeholder body.
        fab2.setOnClickListener {
            val myIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "mailto:feedback@mail.example"
                )
            )
            myIntent.putExtra(Intent.EXTRA_SUBJECT, "Latest Photo Effects")
            myIntent.putExtra(Intent.EXTRA_TEXT, "your_feedback")
            startActivity(myIntent)
        }

        fab3.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "Enjoy Latest Photo Effect with new Photo Editor. \n" +
                            "Please visit to Install this app:\n"
                            + "https://play.google.com/store/apps/details?id=" + getPackageName()
                )
            }
            // Request code 3 has no branch in onActivityResult, so whatever the share chooser
            // returns is ignored.
            startActivityForResult(Intent.createChooser(sendIntent, "Share Photo effect premium App with"), 3)

        }


        startCamera.setOnClickListener {
            openCamera()
        }

        openGallery.setOnClickListener {
            openSystemGalleryToSelectAnImage()
        }

        // SaveData must exist before TrailChecking runs, because the trial flag is written through
        // it.
        saveData = SaveData(this)
        TrailChecking()

        // Runs after setContentView and findViewById because the banner uses the MainBanner layout
        // looked up above.
        ShowBannerAdd()
    }


    fun openSystemGalleryToSelectAnImage() {
        val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // resolveActivity returns null when no installed app handles ACTION_PICK on the media
        // store, so a toast replaces the launch.
        if (galleryIntent.resolveActivity(this.packageManager) != null) {
            startActivityForResult(galleryIntent, GALLERY_RESULT)


        } else {
            Toast.makeText(this.applicationContext, "No Gallery APP installed", Toast.LENGTH_LONG).show()
        }

    }


    companion object {

        /**
         * These codes tell apart the result sources in onActivityResult. The share chooser uses 3,
         * which matches neither.
         */
        private val PESDK_RESULT = 1
        private val GALLERY_RESULT = 2

        /**
         * Builds a new SettingsList on every call, so camera and editor sessions never share
         * state. It registers the basic filter, font, frame, overlay and sticker packs. Camera
         * shots are exported under DCIM with the prefix camera_, and edited images go to the same
         * folder with the prefix result_.
         */
        private fun createPesdkSettingsList(): SettingsList {
            val settingsList = SettingsList()
            settingsList.getSettingsModel(UiConfigFilter::class.java)
                .setFilterList(FilterPackBasic.getFilterPack())
                .getSettingsModel(UiConfigText::class.java)
                .setFontList(FontPackBasic.getFontPack())
                .getSettingsModel(UiConfigFrame::class.java)
                .setFrameList(FramePackBasic.getFramePack())
                .getSettingsModel(UiConfigOverlay::class.java)
                .setOverlayList(OverlayPackBasic.getOverlayPack())
                .getSettingsModel(UiConfigSticker::class.java)
                .setStickerLists(
                    StickerPackEmoticons.getStickerCategory(),
                    StickerPackShapes.getStickerCategory()
                )
                .getSettingsModel(CameraSettings::class.java)
                .setExportDir(Directory.DCIM, "Editor2019")
                .setExportPrefix("camera_")
            val saveSettings = settingsList.getSettingsModel(EditorSaveSettings::class.java)
                .setExportDir(Directory.DCIM, "Editor2019")
                .setExportPrefix("result_")
            // This save policy decides what the editor returns through RESULT_IMAGE_URI when
            // editing finishes.
            saveSettings.savePolicy = EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT


            return settingsList
        }
    }

    /**
     * Loads the picked image as the editor's source. The result comes back under PESDK_RESULT.
     */
    fun openEditor(inputImage: Uri) {
        val settingsList = createPesdkSettingsList()
        settingsList.getSettingsModel(EditorLoadSettings::class.java)
                .setImageSource(inputImage)
        PhotoEditorBuilder(this)
                .setSettingsList(settingsList)
                .startActivityForResult(this, PESDK_RESULT)
    }
    /**
     * Uses the same request code as openEditor, so camera results and editor results go through
     * the same branch in onActivityResult.
     */
    private fun openCamera() {
        val settingsList = createPesdkSettingsList()
        CameraPreviewBuilder(this)
                .setSettingsList(settingsList)
                .startActivityForResult(this, PESDK_RESULT)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.mymenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // A gallery pick arrives as a content URI in data.data, and it is passed straight into the
        // editor.
        if (resultCode == RESULT_OK && requestCode == GALLERY_RESULT) {
            this.openEditor(data!!.data!!)
        } else if (resultCode == RESULT_OK && requestCode == PESDK_RESULT) {
            val resultImageUri: Uri? = data!!.getParcelableExtra("RESULT_IMAGE_URI")
            val sourceImageUri: Uri? = data.getParcelableExtra("SOURCE_IMAGE_URI")

            if (resultImageUri != null) {
                // The scan broadcast makes the new file visible to gallery apps without waiting
                // for a full media rescan.
                this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(resultImageUri))
            }

            if (sourceImageUri != null) {
                this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(sourceImageUri))
            }

            // for Serializer
            val settingsList: SettingsList? = data.getParcelableExtra("SETTINGS_LIST")
            // Writes to a fixed file name at the root of external storage, so each finished edit
            // overwrites the previous JSON. An IOException is only printed.
            try {
                // Write data
                val fileWriter = PESDKFileWriter(settingsList!!)
                fileWriter.writeJson(File(Environment.getExternalStorageDirectory(), "serialisationReadyToReadWithPESDKFileReader.json"))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (resultCode == RESULT_CANCELED) {

        }
    }

    /**
     * Permission results have no effect here.
     */
    override fun permissionGranted() {

    }

    override fun permissionDenied() {

    }


    override fun onBackPressed() {
        // Finishes the activity directly, skipping the default back handling.
        finish()
    }

    fun ShowBannerAdd(){

        try {

            admobAds = AdmobAds(this, MainBanner)


            admobAds = AdmobAds(this)



        }catch (e :Exception){
            Log.e("banneradd", e.message)
        }

    }

    /**
     * Counts files in the same DCIM folder that createPesdkSettingsList exports to, matching them
     * by extension. For example, 7 .jpg files and 3 .mp3 files give 10. Files with any other
     * extension are not counted. If the folder does not exist yet, the count is 0.
     */
    fun CountFile():Int{

        var count:Int = 0
        val targetDirectory = File("${Environment.getExternalStorageDirectory().absolutePath}/DCIM/Editor2019")

        // listFiles() is null while the export directory does not exist yet
        for(file in targetDirectory.listFiles() ?: return count){
            if(file.name.endsWith(".jpg") || file.name.endsWith(".mp3") || file.name.endsWith(".some media extention")){
                count = count+1
            }
        }

        return count

    }
    fun TrailChecking()
    {
        // With 9 matching files nothing is written. At 10 or more, TrailComplete(1) is called, and
        // it is called again on every later onCreate, because nothing here resets it.
        if(CountFile() >= 10)
        {
            saveData.TrailComplete(1)

        }
    }


    override fun onStart() {
        super.onStart()


        // The banner is shown on each onStart only while the shared AdmobAds flag equals 1.
        if (AdmobAds.checkifaddload == 1) {
            admobAds.Show()

        }
    }

    private fun showFABMenu(){
        isFABOpen=true
        // Negative Y moves each button upward. The three growing dimension values stack the
        // buttons above the main button without overlap.
        fab1.animate().translationY(-resources.getDimension(R.dimen.standard_55))
        fab2.animate().translationY(-resources.getDimension(R.dimen.standard_105))
        fab3.animate().translationY(-resources.getDimension(R.dimen.standard_155))

    }

    private fun closeFABMenu(){
        isFABOpen=false
        // A zero translation returns each button to its layout position under the main button.
        fab1.animate().translationY(0F)
        fab2.animate().translationY(0F)
        fab3.animate().translationY(0F)
    }

}
