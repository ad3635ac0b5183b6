/*
 * Shows AdMob ads; the companion flag checkifaddload is shared by all instances, turns 1 once any
 * interstitial reports a load and is never reset here.
 */
package photo.editor.frame.stickies.addtext.style.pro.adds

import android.content.Context
import android.widget.RelativeLayout
import com.google.android.gms.ads.*

/** With a layout, a banner in it; without, an interstitial, shown by Show(). */
class AdmobAds {

    private var interstitialAd: InterstitialAd? = null

    constructor(context: Context, layout: RelativeLayout) {
        val adView = AdView(context)
        layout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    constructor(context: Context) {
        interstitialAd = InterstitialAd(context)
        interstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                checkifaddload = 1
            }
        }
        interstitialAd!!.loadAd(AdRequest.Builder().build())
    }

    fun Show() {
        // A no-op for an instance built with a layout, since only the one-argument constructor
        // creates interstitialAd.
        interstitialAd?.show()
    }

    companion object {
        var checkifaddload = 0
    }
}
