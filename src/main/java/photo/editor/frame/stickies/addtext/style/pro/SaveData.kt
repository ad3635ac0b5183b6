/*
 * Stores an integer under key TrailComplete in the private SharedPreferences file SaveData,
 * written asynchronously by apply.
 */
package photo.editor.frame.stickies.addtext.style.pro

import android.content.Context

class SaveData(context: Context) {

    private val preferences = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE)

    fun TrailComplete(value: Int) {
        preferences.edit().putInt("TrailComplete", value).apply()
    }
}
