/*
 * Shows a page in a WebView together with an ad banner that offers two ad networks.
 */
package gr.valsalio.games.snap;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import gr.valsalio.ads.AdBannerController;
import gr.valsalio.ads.AdNetwork;

public class WebViewActivity extends Activity {
    private WebView webView;
    private AdBannerController adBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.web_view);
	webView = (WebView)findViewById(R.id.webview);
	WebSettings settings = webView.getSettings();
	// JavaScript is switched on so that scripted pages run in the view.
	settings.setJavaScriptEnabled(true);
	// The address comes from the server_url_preference setting; when that is unset, the help file
	// named by help_file_name in the app's assets is loaded.
	String url = PreferenceManager.getDefaultSharedPreferences(
		getBaseContext()).getString("server_url_preference",
			"file:///android_asset/" + getResources().getString(R.string.help_file_name));
	webView.loadUrl(url);

	LinearLayout layout = (LinearLayout)findViewById(R.id.banner_layout_web);

	// The banner is placed in the banner_layout_web layout, with MobFox added before AdMob and
	// both added before showBanner runs.
	adBanner = new AdBannerController(this, layout);
	adBanner.addNetwork(AdNetwork.MobFox);
	adBanner.addNetwork(AdNetwork.AdMob);
	adBanner.showBanner();
    }
}
