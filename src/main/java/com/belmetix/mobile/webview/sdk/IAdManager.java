package com.belmetix.mobile.webview.sdk;

import android.app.Activity;

import java.util.Map;

/**
 * Contract for the ad manager that owns registration data and launches the registration,
 * multi-offer and ad activities. Each launching method has an overload taking an explicit
 * Activity, so callers with a foreground Activity can name the one to launch from.
 */
public interface IAdManager
{
	  //Public Enums:
	  /**
	   * Enum for registration modes.
	   * @exclude
	   */
	  public enum RegistrationMode
	  {
	    /**
	     * Registration is offered on every launch of the application.
	     */
	    RegistrationAtLaunch,
	    /**
	     * Registration is offered only after the number of launches given by
	     * setRegistrationInterval has passed, and that interval is read only in this mode.
	     */
	    RegistrationAfterIntervalInLaunches,
	    /**
	     * Registration is never offered on its own, and appears only when the application calls
	     * startRegistrationActivity or a showAd overload.
	     */
	    RegistrationAdHoc
	  }

	  /**
	   * Request code for the ad activity, exposed so that a caller's onActivityResult can tell the
	   * ad screen's result apart from those of its own activities. Its value must not clash with
	   * the caller's other request codes.
	   */
	  public static final int SHOW_AD_REQUEST = 0x0001;

	  /**
	   * AD_TYPE of a full-screen ad, the type that showAd uses when none is given.
	   */
	  public static final int AD_TYPE_INTERSTITIAL = 0;

	  /**
	   * AD_TYPE of a banner ad.
	   */
	  public static final int AD_TYPE_BANNER = 1;

	  //Public Getters/Setters:

	  /**
	   * Sets current registration mode (according to RegistrationMode enum)
	   * Depending on the registration mode the end-user launching the application will be prompted for registration data.
	   *
	   * @param mode RegistrationMode to set
	   */
      public abstract void setRegistrationMode(RegistrationMode mode);

	  /**
	   * Returns current registration mode
	   *
	   * @return RegistrationMode that was set
	   */
      public abstract RegistrationMode getRegistrationMode();

	  /**
	   * Sets current registration mode (according to RegistrationMode enum)
	   * Depending on the registration mode the end-user launching the application will be prompted for registration data.
	   *
	   * @param mode The RegistrationMode to set
	   * @param context
	   */
      public abstract void setRegistrationMode(RegistrationMode mode, Activity context);

	  /**
	   * Sets whether registration data is absolutely required for making advertising valid.
	   * When the registration data is absolutely required the application developer must provide the navigation way to the registration activity.
	   *
	   * @param registrationRequired BOOL indicating if registration data is absolutely required
	   */
      public abstract void setRegistrationRequired(boolean registrationRequired);

	  /**
	   * Returns whether registration data is absolutely required
	   *
	   * @return BOOL indicating if registration data is absolutely required
	   */
      public abstract boolean isRegistrationRequired();

	  /**
	   * Sets number of launches the application should complete between displaying registration views.
	   * It applies only for "RegistrationAfterIntervalInLaunches" mode
	   *
	   * @param interval number of application launches
	   */
      public abstract void setRegistrationInterval(int interval);

	  /**
	   * Returns number of launches the application should complete between displaying registration views.
	   * It applies only for "RegistrationAfterIntervalInLaunches" mode
	   *
	   * @return number of application launches
	   */
      public abstract int getRegistrationInterval();

	  /**
	   * Sets whether Ad Manager shows "MultiOffer Activity" after tapping on Ad
	   *
	   * @param showingMultiAdView whether Ad Manager shows "MultiOffer Activity"
	   */
      public abstract void setShowingMultiAdView(boolean showingMultiAdView);

	  /**
	   * Returns whether Ad Manager shows "MultiOffer Activity" after tapping on Ad
	   *
	   * @return whether Ad Manager shows "MultiOffer Activity"
	   */
      public abstract boolean isShowingMultiAdView();

	  // Public Methods:

	  /**
	   * Allows setting custom registration data.
	   * Is used to preset registration data gathered by the application.
	   *
	   * @param registrationData map containing data to be sent as the registration data
	   * @return BOOL indicating if the data passed the validation
	   */
      public abstract boolean setRegistrationData(Map<String, String> registrationData);

	  /**
	   * Stores registration field
	   *
	   * @param fieldValue NSString value of the registered field
	   * @param fieldName NSString unique identifies the field
	   * @return BOOL indicating if storing registration field finished successfully
	   */
      public abstract boolean setRegistrationData(String fieldValue, String fieldName);

	  /**
	   * Gets registration field
	   *
	   * @param fieldName NSString unique identifies the field
	   * @return NSString value of requested field
	   */
      public abstract String getRegistrationData(String fieldName);

	  /**
	   * Removes all registrations data storage
	   *
	   */
      public abstract void clearRegistrationStorage();
      /**
       * Verifies if valid registration data is set
       *
       * @return BOOL That is YES if valid registration data is present, otherwise NO
       */
      public abstract boolean hasValidRegistrationData();

	  /**
	   * Method for showing the registration activity.
	   * If it is determined that the registration activity is needed, the application will be redirected to it.
	   */
      public abstract void startRegistrationActivity();

	  /**
	   * Displays Multioffer view.
	   */
      public abstract void startMultiOfferActivity();

	  /**
	   * Method for showing the registration activity.
	   * If it is determined that the registration activity is needed, the application will be redirected to it.
	   *
	   * @param context
	   */
      public abstract void startRegistrationActivity(Activity context);

	  /**
	   * Displays Multioffer view.
	   * @param context
	   */
      public abstract void startMultiOfferActivity(Activity context);

	  /**
	   * Method for showing ad content.
	   * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	   * In the registration view controller all required information will be prefilled.
	   * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	   *
	   * @return BOOL indicating if Activity was launched
	   */
      public abstract boolean showAd();

	  /**
	   * Method for showing ad content.
	   * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	   * In the registration view controller all required information will be prefilled.
	   * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	   *
	   * @param type can be either Interstitial AD_TYPE or Banner AD_TYPE
	   * @return BOOL indicating if Activity was launched
	   */
      public abstract boolean showAd(int type);

	  /**
	  * Method for showing ad content.
	  * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	  * In the registration view controller all required information will be prefilled.
	  * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	  *
	  * @param multiOffer <code>true</code> if multioffer view should be shown, <code>false</code> if single offer should be shown
	  * @return BOOL indicating if Activity was launched
	  */
      public abstract boolean showAd(boolean multiOffer);

      /**
       * Method for showing ad content.
       * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
       * In the registration view controller all required information will be prefilled.
       * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
       *
       * @param type can be either Interstitial AD_TYPE or Banner AD_TYPE
       * @param showRegistration BOOL indicating if registration view controller should be shown if registration process was not completed
       * @param multiOffer <code>true</code> if multioffer view should be shown, <code>false</code> if single offer should be shown
       * @return BOOL indicating if Activity was launched
       */
      public abstract boolean showAd(int type, boolean showRegistration, boolean multiOffer);
	  /**
	   * Method for showing ad content.
	   * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	   * In the registration view controller all required information will be prefilled.
	   * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	   *
	   * @param context
	   * @return BOOL indicating if Activity was launched
	   */
      public abstract boolean showAd(Activity context);

	  /**
	   * Method for showing ad content.
	   * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	   * In the registration view controller all required information will be prefilled.
	   * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	   *
	   * @param type can be either Interstitial AD_TYPE or Banner AD_TYPE
	   * @param context
	   * @return BOOL indicating if Activity was launched
	   */
      public abstract boolean showAd(int type, Activity context);

	  /**
	   * Method for showing ad content.
	   * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	   * In the registration view controller all required information will be prefilled.
	   * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	   *
	   * @param multiOffer <code>true</code> if multioffer view should be shown, <code>false</code> if single offer should be shown
	   * @param context
	   * @return BOOL indicating if Activity was launched
	   */
	public abstract boolean showAd(boolean multiOffer, Activity context);

	/**
	 * Method for showing ad content.
	 * If it is determined that ad content or registration view controller is needed, the application will be redirected to the ad content or registration screen.
	 * In the registration view controller all required information will be prefilled.
	 * It's advised to use the return value of this method as the indicator of suitability of showing any advertising related elements inside the application.
	 *
	 * @param type can be either Interstitial AD_TYPE or Banner AD_TYPE
	 * @param showRegistration BOOL indicating if registration view controller should be shown if registration process was not completed
	 * @param multiOffer <code>true</code> if multioffer view should be shown, <code>false</code> if single offer should be shown
	 * @param context
	 * @return BOOL indicating if Activity was launched
	 */
	public abstract boolean showAd(int type, boolean showRegistration, boolean multiOffer, Activity context);

	/**
	 * Returns SDK version code
	 *
	 * @return String that contains ad manager SDK version code
	 */
	public abstract String getSdkVersionCode();

	/**
	 * Returns SDK version name
	 *
	 * @return String that contains ad manager SDK version name
	 */
	public abstract String getSdkVersionName();

	/**
	 * Returns whether ad manager has been initialized
	 *
	 * @return BOOL indicating whether ad manager has been initialized
	 */
	public abstract boolean isInitialized();

}
