/*
 * Robolectric tests for the launcher activity, MainAct: screen, floating menu, rate, feedback and
 * share intents, gallery and camera flows, ads and the trial flag. Each flow taps a view id, idles
 * the main looper and reads what the shadows recorded; activity results are fed back through
 * receiveResult. Most tests share one lazily launched MainAct, while trial relaunches it after
 * seeding the export folder.
 */
package photo.editor.frame.stickies.addtext.style.pro

import android.app.Activity.*
import android.content.Intent
import android.content.Intent.*
import android.content.pm.*
import android.net.Uri
import android.os.*
import android.provider.MediaStore
import android.view.*
import android.widget.*
import com.google.android.gms.ads.AdView
import java.io.File
import java.time.Duration
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import photo.editor.frame.stickies.addtext.style.pro.adds.AdmobAds

@RunWith(RobolectricTestRunner::class)
class MainActTest {
    private val app = RuntimeEnvironment.getApplication()
    private val exportDir = File(Environment.getExternalStorageDirectory(), "DCIM/Editor2019")
    /**
     * Two parents above exportDir, the external storage root; editorResult expects MainAct to
     * write settings JSON here, and camera expects none after a cancel.
     */
    private val json = File(exportDir.parentFile.parentFile, "serialisationReadyToReadWithPESDKFileReader.json")
    /**
     * Lazy, so a test launches MainAct on its first touch of main; ads relies on this to reset the
     * flag beforehand.
     */
    private val main by lazy { launch() }

    // as Android starts the app: the launcher activity and intent
    private fun launch(): MainAct {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The cast assumes the manifest's launcher is MainAct; setup() takes it through create,
        // start and resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<MainAct>, intent).setup().get()
    }

    private fun tap(id: Int) {
        main.findViewById<View>(id).performClick()
        // Advancing the clock one second lets delayed posts and short animations run, so
        // floatingMenu reads final translations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun started() = shadowOf(main).nextStartedActivityForResult

    private fun pick(image: Uri): Intent {
        // Registers a fake gallery for ACTION_PICK on external images, so MainAct finds an app
        // instead of showing the toast that galleryWithoutAnApp checks.
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "g"; name = "g" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery)
        tap(R.id.openGallery)
        val pick = started()
        shadowOf(main).receiveResult(pick.intent, RESULT_OK, Intent().setData(image))
        // The pick goes out with request code 2; the returned image must then start the editor
        // with code 1.
        return started().also { assertEquals(listOf(2, 1), listOf(pick.requestCode, it.requestCode)) }.intent
    }

    /**
     * JSONObject escapes slashes as \/, so they are restored before checking the export folder,
     * both file prefixes and the save policy name.
     */
    private fun settings(started: Intent) = started.getParcelableExtra<SettingsList>("SETTINGS_LIST")!!.json.toString()
        .replace("\\/", "/").also { s -> listOf("DCIM/Editor2019", "camera_", "result_", "ONLY_OUTPUT").forEach { assertTrue(it in s) } }

    @Test
    fun mainScreen() {
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(listOf(main.startCamera, main.openGallery, main.MainBanner, main.fab1, main.fab2, main.fab3).all { it.isShown })
        assertTrue(main.findViewById<View>(R.id.fab).isShown && main.onCreateOptionsMenu(PopupMenu(main, null).menu))
    }

    @Test
    fun floatingMenu() {
        // Dividing by density gives dp, so the expected -55, -105 and -155 hold on any screen
        // density.
        val offsets = { listOf(main.fab1, main.fab2, main.fab3).map { it.translationY / it.resources.displayMetrics.density } }
        tap(R.id.fab)
        assertEquals(listOf(-55f, -105f, -155f), offsets())
        tap(R.id.fab)
        assertEquals(listOf(0f, 0f, 0f), offsets())
    }

    @Test
    fun rate() {
        tap(R.id.fab1)
        val view = shadowOf(main).nextStartedActivity
        assertEquals(listOf(ACTION_VIEW, "market://details?id=" + app.packageName), listOf(view.action, view.dataString))
    }

    @Test
    fun feedback() {
        tap(R.id.fab2)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(listOf(ACTION_VIEW, "mailto:feedback@mail.example", "Latest Photo Effects", "your_feedback"),
            listOf(mail.action, mail.dataString, mail.getStringExtra(EXTRA_SUBJECT), mail.getStringExtra(EXTRA_TEXT)))
    }

    @Test
    fun share() {
        tap(R.id.fab3)
        // The first start is a chooser; its EXTRA_INTENT holds the send intent checked below.
        val send = started().intent.also { shadowOf(main).receiveResult(it, RESULT_OK, null) }.getParcelableExtra<Intent>(EXTRA_INTENT)!!
        assertTrue(send.action == ACTION_SEND && send.type == "text/plain")
        assertTrue(send.getStringExtra(EXTRA_TEXT)!!.endsWith("play.google.com/store/apps/details?id=" + app.packageName))
    }

    @Test
    fun galleryWithoutAnApp() {
        tap(R.id.openGallery)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("No Gallery APP installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editPickedPhoto() {
        val editor = pick(Uri.parse("content://media/7"))
        assertEquals(PhotoEditorActivity::class.java.name, editor.component!!.className)
        assertTrue("content://media/7" in settings(editor))
    }

    @Test
    fun camera() {
        tap(R.id.startCamera)
        val camera = started()
        assertEquals(listOf(1, CameraPreviewActivity::class.java.name), listOf(camera.requestCode, camera.intent.component!!.className))
        // Camera settings carry no image source, since the camera supplies its own photo.
        assertFalse("imageSource" in settings(camera.intent))
        shadowOf(main).receiveResult(camera.intent, RESULT_CANCELED, null)
        assertTrue(shadowOf(app).broadcastIntents.isEmpty() && !json.exists())
    }

    @Test
    fun editorResult() {
        val source = File(app.cacheDir, "picked.jpg").apply { writeText("jpeg") }
        val started = pick(Uri.fromFile(source))
        // Creating the stub editor runs it to completion, copying the source to result_1.jpg and
        // setting its result.
        val editor = shadowOf(Robolectric.buildActivity(PhotoEditorActivity::class.java, started).create().get())
        shadowOf(main).receiveResult(started, editor.resultCode, editor.resultIntent)
        val scanned = shadowOf(app).broadcastIntents.filter { it.action == ACTION_MEDIA_SCANNER_SCAN_FILE }.map { it.data }
        // Both the new output and the picked source must be broadcast to the media scanner, output
        // first.
        assertEquals(listOf(Uri.fromFile(File(exportDir, "result_1.jpg")), Uri.fromFile(source)), scanned)
        assertTrue("picked.jpg" in json.readText())
    }

    @Test
    fun back() {
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun ads() {
        // checkifaddload is static and outlives each test, so it is cleared before main launches
        // and loads the interstitial.
        AdmobAds.checkifaddload = 0
        assertTrue(main.MainBanner.getChildAt(0) is AdView)
        assertTrue(AdmobAds.checkifaddload == 1 && ShadowDialog.getLatestDialog().isShowing)
    }

    private fun trial(photos: Int): Any? {
        (1..photos).forEach { File(exportDir.apply { mkdirs() }, "$it.jpg").writeText("") }
        launch()
        return app.getSharedPreferences("SaveData", 0).all["TrailComplete"]
    }

    @Test
    fun trialCompletesAtTenPhotos() = assertEquals(1, trial(10))

    @Test
    fun trialStaysOpenUnderTen() {
        assertNull(trial(0))
        // Nine jpg files plus this png make ten files yet must leave the trial open, so the png
        // must not count; trial(0) also covers a missing folder.
        File(exportDir.apply { mkdirs() }, "a.png").writeText("")
        assertNull(trial(9))
    }
}
