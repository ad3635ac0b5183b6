// Stand-in for the Google Mobile Ads SDK (not served): no server, an ad is a placeholder box saying "Ad".
package com.google.android.gms.ads

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView

open class AdListener {
    open fun onAdLoaded() {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

private fun placeholder(context: Context) = TextView(context).apply {
    text = "Ad"
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.DKGRAY)
}

class AdView(context: Context) : FrameLayout(context) {
    fun loadAd(request: AdRequest) = addView(placeholder(context))
}

class InterstitialAd(private val context: Context) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) = adListener?.onAdLoaded()

    fun show() = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(placeholder(context)) }.show()
}
