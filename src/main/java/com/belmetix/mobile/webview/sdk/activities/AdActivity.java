package com.belmetix.mobile.webview.sdk.activities;

import android.util.Log;

import com.belmetix.mobile.webview.sdk.IAdManager;
import com.belmetix.mobile.webview.utilities.HtmlPageRegistry;

/**
 * Full-screen activity that shows the single-offer ad page of the AD_TYPE given in its intent.
 */
public class AdActivity extends BaseActivity {

	/**
	 * Intent extra holding the AD_TYPE to show.
	 */
	public static final String EXTRA_AD_TYPE = "ad_type";

	@Override
	protected void initializeData(){
		
	}

	/**
	 * Resolves the page of the ad type and loads it. When no path is found, the activity closes.
	 */
	@Override
	protected void setUpViews(){
		setUpWebview();
		// An intent without the extra shows the interstitial.
		int type = getIntent().getIntExtra(EXTRA_AD_TYPE, IAdManager.AD_TYPE_INTERSTITIAL);
		String htmlPagePath = HtmlPageRegistry.getInstance(getApplicationContext()).getAdHtmlPath(this, type);
		if(htmlPagePath==null){
			Log.e("Belmetix SDK", "Path to ad html page is not found.");
			// No page loads, so onPageFinished never dismisses the dialog; it is dismissed here
			// before closing.
			cancelProgressDialog();
			finish();
		}else{
			webView.loadUrl(htmlPagePath);
		}
	}
}
