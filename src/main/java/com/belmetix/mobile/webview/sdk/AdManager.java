package com.belmetix.mobile.webview.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.belmetix.mobile.webview.sdk.activities.AdActivity;
import com.belmetix.mobile.webview.sdk.activities.MultiOfferActivity;
import com.belmetix.mobile.webview.sdk.activities.RegistrationActivity;

import java.util.Map;

/**
 * The ad manager: keeps the settings in fields and the registration data in SharedPreferences,
 * and opens the registration, multi-offer and ad activities.
 */
public class AdManager implements IAdManager
{
	private static final String TAG = "Belmetix SDK";
	/**
	 * Registration fields and the launch count live in separate preference files, so
	 * clearRegistrationStorage removes the fields but keeps the count of launches since the last
	 * offer.
	 */
	private static final String REGISTRATION_PREFERENCES = "belmetix_registration";
	private static final String LAUNCH_PREFERENCES = "belmetix_launches";
	private static final String LAUNCHES_SINCE_OFFER = "launches_since_offer";
	private static final String FIELD_NAME = "name";
	private static final String FIELD_EMAIL = "email";

	/**
	 * Made lazily under the class lock in getInstance; the package-private constructor also lets
	 * code in this package make separate managers.
	 */
	private static AdManager instance;

	private Context context;
	private RegistrationMode registrationMode = RegistrationMode.RegistrationAdHoc;
	private boolean registrationRequired;
	private int registrationInterval;
	private boolean showingMultiAdView;

	/**
	 * Hosts take the one instance from getInstance.
	 */
	AdManager()
	{
	}

	/**
	 * Returns the one ad manager.
	 *
	 * @return the AdManager
	 */
	public static synchronized AdManager getInstance()
	{
		if (instance == null)
		{
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * Keeps the application context; no screen opens and no data are kept before this call.
	 *
	 * @param context any context of the host application
	 */
	public void initialize(Context context)
	{
		// Only the application context is kept, so this long-lived manager holds no activity
		// beyond its life. A null argument throws NullPointerException.
		this.context = context.getApplicationContext();
	}

	@Override
	public boolean isInitialized()
	{
		return context != null;
	}

	@Override
	public void setRegistrationMode(RegistrationMode mode)
	{
		registrationMode = mode;
	}

	@Override
	public RegistrationMode getRegistrationMode()
	{
		return registrationMode;
	}

	/**
	 * Sets the mode and counts one launch of the application, offering registration as the mode
	 * says: at every launch, once the interval of launches has passed since it was last offered,
	 * or never.
	 */
	@Override
	public void setRegistrationMode(RegistrationMode mode, Activity context)
	{
		// The mode is stored even when the manager is not initialized; only the launch handling
		// below is skipped.
		registrationMode = mode;
		if (!checkInitialized())
		{
			return;
		}
		if (mode == RegistrationMode.RegistrationAtLaunch)
		{
			startRegistrationActivity(context);
		}
		else if (mode == RegistrationMode.RegistrationAfterIntervalInLaunches)
		{
			SharedPreferences launches = this.context.getSharedPreferences(LAUNCH_PREFERENCES, Context.MODE_PRIVATE);
			int launchesSinceOffer = launches.getInt(LAUNCHES_SINCE_OFFER, 0);
			// Example with interval 2: stored counts 0 and 1 give no offer and are raised to 1 and
			// 2; count 2 offers and resets to 0, so launches go "--O--O". An interval of 0 or less
			// offers at every launch.
			boolean offer = launchesSinceOffer >= registrationInterval;
			// The counter is reset on an offer even when startRegistrationActivity then opens
			// nothing because the stored data are already valid.
			launches.edit().putInt(LAUNCHES_SINCE_OFFER, offer ? 0 : launchesSinceOffer + 1).apply();
			if (offer)
			{
				startRegistrationActivity(context);
			}
		}
	}

	@Override
	public void setRegistrationRequired(boolean registrationRequired)
	{
		this.registrationRequired = registrationRequired;
	}

	@Override
	public boolean isRegistrationRequired()
	{
		return registrationRequired;
	}

	@Override
	public void setRegistrationInterval(int interval)
	{
		registrationInterval = interval;
	}

	@Override
	public int getRegistrationInterval()
	{
		return registrationInterval;
	}

	@Override
	public void setShowingMultiAdView(boolean showingMultiAdView)
	{
		this.showingMultiAdView = showingMultiAdView;
	}

	@Override
	public boolean isShowingMultiAdView()
	{
		return showingMultiAdView;
	}

	/**
	 * Stores the map only when its name and email are valid.
	 */
	@Override
	public boolean setRegistrationData(Map<String, String> registrationData)
	{
		// Name and email come from fixed keys; a missing key reads as null and fails validation. A
		// null map throws.
		if (!isValid(registrationData.get(FIELD_NAME), registrationData.get(FIELD_EMAIL)))
		{
			return false;
		}
		SharedPreferences.Editor editor = registrationPreferences().edit();
		for (Map.Entry<String, String> field : registrationData.entrySet())
		{
			// Every entry is stored, including fields other than name and email. commit writes
			// synchronously and reports whether the write succeeded.
			editor.putString(field.getKey(), field.getValue());
		}
		return editor.commit();
	}

	@Override
	public boolean setRegistrationData(String fieldValue, String fieldName)
	{
		// A single field is stored without validation; the value comes first and the name second.
		return registrationPreferences().edit().putString(fieldName, fieldValue).commit();
	}

	@Override
	public String getRegistrationData(String fieldName)
	{
		return registrationPreferences().getString(fieldName, null);
	}

	@Override
	public void clearRegistrationStorage()
	{
		registrationPreferences().edit().clear().commit();
	}

	@Override
	public boolean hasValidRegistrationData()
	{
		return isValid(getRegistrationData(FIELD_NAME), getRegistrationData(FIELD_EMAIL));
	}

	@Override
	public void startRegistrationActivity()
	{
		startRegistrationActivity(null);
	}

	@Override
	public void startMultiOfferActivity()
	{
		startMultiOfferActivity(null);
	}

	/**
	 * Opens the registration activity when the stored data are not valid.
	 */
	@Override
	public void startRegistrationActivity(Activity context)
	{
		if (checkInitialized() && !hasValidRegistrationData())
		{
			// A request code of -1 asks for no result, so this opens like startActivity even from
			// an activity.
			open(new Intent(this.context, RegistrationActivity.class), context, -1);
		}
	}

	@Override
	public void startMultiOfferActivity(Activity context)
	{
		if (checkInitialized())
		{
			open(new Intent(this.context, MultiOfferActivity.class), context, -1);
		}
	}

	@Override
	public boolean showAd()
	{
		return showAd(null);
	}

	@Override
	public boolean showAd(int type)
	{
		return showAd(type, null);
	}

	@Override
	public boolean showAd(boolean multiOffer)
	{
		return showAd(multiOffer, null);
	}

	@Override
	public boolean showAd(int type, boolean showRegistration, boolean multiOffer)
	{
		return showAd(type, showRegistration, multiOffer, null);
	}

	@Override
	public boolean showAd(Activity context)
	{
		return showAd(AD_TYPE_INTERSTITIAL, context);
	}

	@Override
	public boolean showAd(int type, Activity context)
	{
		return showAd(type, isRegistrationRequired(), isShowingMultiAdView(), context);
	}

	@Override
	public boolean showAd(boolean multiOffer, Activity context)
	{
		return showAd(AD_TYPE_INTERSTITIAL, isRegistrationRequired(), multiOffer, context);
	}

	/**
	 * Opens the registration activity when the data are not valid and it should be shown; else,
	 * unless registration is required and missing, the multi-offer or the ad activity.
	 */
	@Override
	public boolean showAd(int type, boolean showRegistration, boolean multiOffer, Activity context)
	{
		if (!checkInitialized())
		{
			return false;
		}
		Class<?> screen = multiOffer ? MultiOfferActivity.class : AdActivity.class;
		// Registration takes precedence over the multi-offer choice. Without valid data, neither
		// showing registration nor requiring it, the ad opens anyway.
		if (!hasValidRegistrationData())
		{
			if (showRegistration)
			{
				screen = RegistrationActivity.class;
			}
			else if (isRegistrationRequired())
			{
				return false;
			}
		}
		// The ad type extra is put on every screen, registration and multi-offer included.
		open(new Intent(this.context, screen).putExtra(AdActivity.EXTRA_AD_TYPE, type), context, SHOW_AD_REQUEST);
		return true;
	}

	@Override
	public String getSdkVersionCode()
	{
		return "1";
	}

	@Override
	public String getSdkVersionName()
	{
		return "1.0";
	}

	private boolean checkInitialized()
	{
		if (context == null)
		{
			Log.e(TAG, "Ad manager is not initialized.");
		}
		return context != null;
	}

	private SharedPreferences registrationPreferences()
	{
		// Needs initialize first: callers such as setRegistrationData reach this without
		// checkInitialized.
		return context.getSharedPreferences(REGISTRATION_PREFERENCES, Context.MODE_PRIVATE);
	}

	private static boolean isValid(String name, String email)
	{
		// A null or empty name fails, as does an email that does not match Android's EMAIL_ADDRESS
		// pattern, such as "ann@".
		return !TextUtils.isEmpty(name) && email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Opens a screen from the activity, with the request code when it is not negative, or from
	 * the application context in a new task when there is no activity.
	 */
	private void open(Intent intent, Activity activity, int requestCode)
	{
		if (activity != null)
		{
			activity.startActivityForResult(intent, requestCode);
		}
		else
		{
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			// The request code has no effect here and no result comes back.
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
