/*
 * Robolectric tests that drive the shared AdManager from a plain host activity and check which
 * screen it starts, with which request code, and which asset page that screen then loads. The
 * singleton keeps its flags between tests, so setUp initializes it again and resets the required
 * and multi-offer flags before each test. The helpers check an intent's target class, build that
 * activity so its page loads, and pull out its WebView.
 */
package com.belmetix.mobile.webview.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belmetix.mobile.webview.sdk.IAdManager.RegistrationMode;
import com.belmetix.mobile.webview.sdk.activities.AdActivity;
import com.belmetix.mobile.webview.sdk.activities.MultiOfferActivity;
import com.belmetix.mobile.webview.sdk.activities.RegistrationActivity;
import com.belmetix.mobile.webview.sdk.activities.SignUpActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	/**
	 * Matches ASSET_URL plus the plain "html" folder that getHtmlPath builds when inRegistration
	 * is false.
	 */
	private static final String PAGES = "file:///android_asset/html/";
	/**
	 * This is the same instance for every test, which is why setUp resets its flags.
	 */
	private final AdManager manager = AdManager.getInstance();
	private Activity host;

	@Before
	public void setUp() {
		manager.initialize(RuntimeEnvironment.getApplication());
		manager.setRegistrationRequired(false);
		manager.setShowingMultiAdView(false);
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * A non-empty name with a well-formed email makes hasValidRegistrationData true.
	 */
	private void register() {
		assertTrue(manager.setRegistrationData(Map.of("name", "Ann", "email", "ann@example.com")));
	}

	/**
	 * setup runs onCreate, so setUpViews has already loaded the page when the activity is
	 * returned.
	 */
	private <T extends Activity> T open(Intent intent, Class<T> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private <T extends Activity> T openedForAd(Class<T> screen) {
		// showAd passes SHOW_AD_REQUEST, while the start methods pass -1.
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(IAdManager.SHOW_AD_REQUEST, started.requestCode);
		return open(started.intent, screen);
	}

	/**
	 * setUpWebview makes the WebView the content view, so it is the first child of the content
	 * frame.
	 */
	private static WebView webView(Activity screen) {
		return (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void registrationDataIsValidatedStoredAndCleared() {
		// An empty name or a malformed email rejects the whole map, so nothing is stored and the
		// email stays null.
		assertFalse(manager.setRegistrationData(Map.of("name", "", "email", "ann@example.com")));
		assertFalse(manager.setRegistrationData(Map.of("name", "Ann", "email", "ann@")));
		assertNull(manager.getRegistrationData("email"));
		register();
		assertTrue(manager.hasValidRegistrationData());
		// The single-field setter stores without validating.
		assertTrue(manager.setRegistrationData("Bob", "name"));
		assertEquals("Bob", manager.getRegistrationData("name"));
		manager.clearRegistrationStorage();
		assertFalse(manager.hasValidRegistrationData());
	}

	@Test
	public void registrationScreenStoresFieldsAndClosesOnceValid() {
		// Only the name is stored, so the data are invalid and the registration screen opens.
		manager.setRegistrationData("Ann", "name");
		manager.startRegistrationActivity(host);
		RegistrationActivity screen = open(shadowOf(host).getNextStartedActivity(), RegistrationActivity.class);
		assertEquals(PAGES + "registration.html", shadowOf(webView(screen)).getLastLoadedUrl());
		SignUpActivity.SignUp signUp = (SignUpActivity.SignUp) shadowOf(webView(screen)).getJavascriptInterface("SignUp");
		assertEquals("Ann", signUp.getRegistrationData("name"));
		// An invalid email is still stored, so completeRegistration returns false and the screen
		// stays open.
		assertTrue(signUp.setRegistrationData("ann@", "email"));
		assertFalse(signUp.completeRegistration());
		assertFalse(screen.isFinishing());
		signUp.setRegistrationData("ann@example.com", "email");
		assertTrue(signUp.completeRegistration());
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The data are valid now, so nothing starts.
		manager.startRegistrationActivity(host);
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void multiOfferScreenOpensFromActivityOrApplication() {
		manager.startMultiOfferActivity(host);
		MultiOfferActivity screen = open(shadowOf(host).getNextStartedActivity(), MultiOfferActivity.class);
		assertEquals(PAGES + "multioffer.html", shadowOf(webView(screen)).getLastLoadedUrl());
		manager.startMultiOfferActivity();
		// With no activity, the screen is started from the application context with
		// FLAG_ACTIVITY_NEW_TASK.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MultiOfferActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void showAdWithoutValidDataOpensRegistrationOrRefuses() {
		// showAd(host) passes isRegistrationRequired(), here false, as showRegistration, so
		// invalid data still lead to AdActivity.
		assertTrue(manager.showAd(host));
		openedForAd(AdActivity.class);
		manager.setRegistrationRequired(true);
		// Registration is required but showRegistration is false, so showAd refuses and starts
		// nothing.
		assertFalse(manager.showAd(IAdManager.AD_TYPE_INTERSTITIAL, false, false, host));
		assertNull(shadowOf(host).getNextStartedActivityForResult());
		// The same call now passes required=true as showRegistration, so RegistrationActivity is
		// chosen.
		assertTrue(manager.showAd(host));
		openedForAd(RegistrationActivity.class);
	}

	@Test
	public void showAdWithValidDataOpensAdPageOfTypeOrMultiOffer() {
		register();
		assertTrue(manager.showAd(host));
		assertEquals(PAGES + "interstitial.html", shadowOf(webView(openedForAd(AdActivity.class))).getLastLoadedUrl());
		assertTrue(manager.showAd(IAdManager.AD_TYPE_BANNER, host));
		assertEquals(PAGES + "banner.html", shadowOf(webView(openedForAd(AdActivity.class))).getLastLoadedUrl());
		// showAd does not check the type, so it returns true, and AdActivity finishes because type
		// 7 has no page.
		assertTrue(manager.showAd(7, host));
		assertTrue(openedForAd(AdActivity.class).isFinishing());
		manager.setShowingMultiAdView(true);
		assertTrue(manager.showAd(host));
		openedForAd(MultiOfferActivity.class);
	}

	@Test
	public void registrationModesOfferRegistrationAtTheirLaunches() {
		// RegistrationAtLaunch opens the screen on each call while the data are invalid, so two
		// intents are queued.
		manager.setRegistrationMode(RegistrationMode.RegistrationAtLaunch, host);
		manager.setRegistrationMode(RegistrationMode.RegistrationAtLaunch, host);
		assertNotNull(shadowOf(host).getNextStartedActivity());
		assertNotNull(shadowOf(host).getNextStartedActivity());
		manager.setRegistrationMode(RegistrationMode.RegistrationAdHoc, host);
		assertNull(shadowOf(host).getNextStartedActivity());
		manager.setRegistrationInterval(2);
		StringBuilder offers = new StringBuilder();
		for (int launch = 0; launch < 6; launch++) {
			// A new manager stands for each relaunch, and the launch counter lives in
			// SharedPreferences. With interval 2 the counter goes 0 and 1, giving '-' twice, then
			// reaches 2 and 2>=2 offers and resets it to 0, giving "--O--O".
			AdManager relaunched = new AdManager();
			relaunched.initialize(host);
			relaunched.setRegistrationInterval(2);
			relaunched.setRegistrationMode(RegistrationMode.RegistrationAfterIntervalInLaunches, host);
			offers.append(shadowOf(host).getNextStartedActivity() == null ? '-' : 'O');
		}
		assertEquals("--O--O", offers.toString());
	}

	@Test
	public void nothingOpensBeforeInitialize() {
		// The package-private constructor gives a manager without a context, so checkInitialized
		// logs and every opening is refused.
		AdManager fresh = new AdManager();
		assertFalse(fresh.isInitialized());
		assertFalse(fresh.showAd(host));
		fresh.startRegistrationActivity(host);
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(manager.isInitialized());
		assertEquals("1.0", manager.getSdkVersionName());
		assertEquals("1", manager.getSdkVersionCode());
	}
}
