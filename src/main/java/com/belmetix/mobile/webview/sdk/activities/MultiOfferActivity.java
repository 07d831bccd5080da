/*
 * Shows the multi-offer page in a web view. setUpViews prepares the web view first, then asks the
 * shared HtmlPageRegistry for the page path. If no path is found, the activity closes instead.
 */
package com.belmetix.mobile.webview.sdk.activities;

import android.os.Bundle;
import android.util.Log;

import com.belmetix.mobile.webview.utilities.HtmlPageRegistry;

public class MultiOfferActivity extends BaseActivity {

	@Override
	protected void initializeData(){
		
	}
	
	@Override
	protected void setUpViews(){
		boolean inRegistration = false;
		setUpWebview();
		HtmlPageRegistry htmlPageRegistry = HtmlPageRegistry.getInstance(getApplicationContext());
		String htmlPagePath = htmlPageRegistry.getMultiOfferHtmlPath(this, inRegistration);
		// With no page to load, the error is logged and the progress dialog is cancelled before
		// the activity finishes.
		if(htmlPagePath==null){
			Log.e("Belmetix SDK", "Path to multioffer html page is not found.");
			cancelProgressDialog(); 
			finish();
		}else{ 
			webView.loadUrl(htmlPagePath);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
