/*
 * Stand-in for the ad service's controller: the ad service is not part of this project and is not
 * rebuilt here (see README). It shows no banner and no interstitial, and lets the screens run.
 */
package gr.valsalio.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBannerController {

    public AdBannerController(Activity activity, LinearLayout layout) {
    }

    public final void addNetwork(AdNetwork network) {
    }

    public final void showBanner() {
    }

    public final void loadInterstitial(String adUnitId) {
    }

    public final void showInterstitial() {
    }
}
