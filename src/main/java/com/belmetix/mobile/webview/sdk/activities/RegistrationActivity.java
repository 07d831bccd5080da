/*
 * Shows the registration page in a web view. It keeps SignUpActivity's behaviour but replaces
 * setUpViews so that it loads the registration path from HtmlPageRegistry.
 */
package com.belmetix.mobile.webview.sdk.activities;

import android.os.Bundle;
import android.util.Log;

import com.belmetix.mobile.webview.utilities.HtmlPageRegistry;

public class RegistrationActivity extends SignUpActivity {
	
	@Override
	protected void setUpViews(){
		boolean inRegistration = false;
		setUpWebview();
		HtmlPageRegistry htmlPageRegistry = HtmlPageRegistry.getInstance(getApplicationContext());
		String htmlPagePath = htmlPageRegistry.getRegistrationHtmlPath(this, inRegistration);
		// A null path ends the activity after cancelling its progress dialog, and nothing is
		// loaded.
		if(htmlPagePath==null){
			Log.e("Belmetix SDK", "Path to registration html page is not found.");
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
