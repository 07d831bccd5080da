package com.belmetix.mobile.webview.sdk.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the SDK's full-screen activities: shows a progress dialog while the page loads and
 * leaves the data and the views to its subclasses.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * The web view made by setUpWebview, in which the subclasses load their pages.
	 */
	protected WebView webView;

	private ProgressDialog progressDialog;

	/**
	 * Shows the progress dialog, then lets the subclass prepare its data and its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is shown before the subclass hooks run, so setUpViews may dismiss it when it
		// closes the screen early.
		progressDialog = ProgressDialog.show(this, null, "Loading...", true);
		// Data come before views: SignUpActivity needs its ad manager set before the page can call
		// its interface.
		initializeData();
		setUpViews();
	}

	/**
	 * Prepares what the screen needs before its views are set up.
	 */
	protected abstract void initializeData();

	/**
	 * Sets up the screen's views and loads its page.
	 */
	protected abstract void setUpViews();

	/**
	 * Makes the web view, with JavaScript on, the content view; the progress dialog is dismissed
	 * once its page has finished loading.
	 */
	protected void setUpWebview(){
		webView = new WebView(this);
		// The page's script can reach the "SignUp" interface only with JavaScript enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				// This runs after every page that finishes loading; the guard in
				// cancelProgressDialog makes the later calls do nothing.
				cancelProgressDialog();
			}
		});
		setContentView(webView);
	}

	/**
	 * Dismisses the progress dialog when it shows.
	 */
	protected void cancelProgressDialog(){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
}
