// Stand-in for the photo-editor SDK's permission request (not served): the activity's callbacks.
package ly.img.android.pesdk.ui.utils

interface PermissionRequest {
    interface Response {
        fun permissionGranted()
        fun permissionDenied()
    }
}
