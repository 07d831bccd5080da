package com.belmetix.mobile.webview.sdk.activities;

import android.webkit.JavascriptInterface;

import com.belmetix.mobile.webview.sdk.AdManager;

/**
 * Sign-up behaviour: the page reads and stores registration fields through the JavaScript
 * interface named "SignUp", and the screen closes once the stored data are valid.
 */
public abstract class SignUpActivity extends BaseActivity {

	protected AdManager adManager;

	/**
	 * Takes the ad manager that keeps the registration data.
	 */
	@Override
	protected void initializeData(){
		// BaseActivity runs this before setUpViews, so the manager is set before any page can call
		// the interface.
		adManager = AdManager.getInstance();
	}

	/**
	 * Makes the web view and adds the "SignUp" interface to it.
	 */
	@Override
	protected void setUpWebview(){
		super.setUpWebview();
		// "SignUp" is the name by which the page's script reaches this object.
		webView.addJavascriptInterface(new SignUp(), "SignUp");
	}

	/**
	 * What the registration page calls from its script.
	 */
	public class SignUp {

		/**
		 * Returns the stored value of a field, with which the page prefills its form.
		 */
		@JavascriptInterface
		public String getRegistrationData(String fieldName){
			return adManager.getRegistrationData(fieldName);
		}

		/**
		 * Stores a field's value.
		 */
		@JavascriptInterface
		public boolean setRegistrationData(String fieldValue, String fieldName){
			// A value is stored without checks; validity is tested only when the page completes
			// registration.
			return adManager.setRegistrationData(fieldValue, fieldName);
		}

		/**
		 * Closes the screen with RESULT_OK when the stored data are valid.
		 *
		 * @return whether the stored data are valid
		 */
		@JavascriptInterface
		public boolean completeRegistration(){
			// Invalid data leave the screen open and return false, so the page can keep its form.
			boolean valid = adManager.hasValidRegistrationData();
			if(valid){
				setResult(RESULT_OK);
				finish();
			}
			return valid;
		}
	}
}
