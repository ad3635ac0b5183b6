// Stand-in for the photo-editor SDK's export folders (not served).
package ly.img.android.pesdk.backend.model.constant

enum class Directory { DCIM }
