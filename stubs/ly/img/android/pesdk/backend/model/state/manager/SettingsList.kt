// Stand-in for the photo-editor SDK's settings list (not served): the models' values, kept as JSON.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

open class SettingsModel {
    lateinit var settingsList: SettingsList
    lateinit var values: JSONObject

    fun <T : SettingsModel> getSettingsModel(modelClass: Class<T>) = settingsList.getSettingsModel(modelClass)
}

class SettingsList(val json: JSONObject = JSONObject()) : Parcelable {
    private val models = HashMap<Class<*>, SettingsModel>()

    fun <T : SettingsModel> getSettingsModel(modelClass: Class<T>): T = modelClass.cast(models.getOrPut(modelClass) {
        modelClass.newInstance().also {
            it.settingsList = this
            it.values = json.optJSONObject(modelClass.name) ?: JSONObject().apply { json.put(modelClass.name, this) }
        }
    })!!

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(json.toString())

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SettingsList> {
        override fun createFromParcel(parcel: Parcel) = SettingsList(JSONObject(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<SettingsList>(size)
    }
}
