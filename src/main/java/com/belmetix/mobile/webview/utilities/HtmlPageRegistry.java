package com.belmetix.mobile.webview.utilities;

import android.app.Activity;
import android.content.Context;

import com.belmetix.mobile.webview.sdk.IAdManager;

import java.io.IOException;
import java.util.Arrays;

/**
 * Finds the HTML pages that the SDK's screens load among the assets under html/.
 */
public class HtmlPageRegistry {

	private static final String ASSET_URL = "file:///android_asset/";

	/**
	 * Keeps the context of the first caller; contexts passed on later calls are ignored.
	 */
	private static HtmlPageRegistry instance;

	private final Context context;

	private HtmlPageRegistry(Context context){
		this.context = context;
	}

	/**
	 * Returns the one registry, made with the given context on first call.
	 */
	public static synchronized HtmlPageRegistry getInstance(Context context){
		if(instance==null){
			instance = new HtmlPageRegistry(context);
		}
		return instance;
	}

	/**
	 * Returns the URL of the registration page, or null when it is not found.
	 *
	 * @param inRegistration whether the page is asked for within the registration flow
	 */
	public String getRegistrationHtmlPath(Activity activity, boolean inRegistration){
		return getHtmlPath(inRegistration, "registration.html");
	}

	/**
	 * Returns the URL of the multi-offer page, or null when it is not found.
	 *
	 * @param inRegistration whether the page is asked for within the registration flow
	 */
	public String getMultiOfferHtmlPath(Activity activity, boolean inRegistration){
		return getHtmlPath(inRegistration, "multioffer.html");
	}

	/**
	 * Returns the URL of the ad page of an AD_TYPE, or null for a type without a page.
	 */
	public String getAdHtmlPath(Activity activity, int type){
		if(type==IAdManager.AD_TYPE_INTERSTITIAL){
			return getHtmlPath(false, "interstitial.html");
		}
		if(type==IAdManager.AD_TYPE_BANNER){
			return getHtmlPath(false, "banner.html");
		}
		// AdActivity closes itself on this null.
		return null;
	}

	private String getHtmlPath(boolean inRegistration, String page){
		String folder = inRegistration ? "html/registration" : "html";
		try{
			String[] pages = context.getAssets().list(folder);
			// list names only the entries directly in the folder, and the page must match one of
			// them exactly.
			if(pages!=null && Arrays.asList(pages).contains(page)){
				return ASSET_URL + folder + "/" + page;
			}
		}catch(IOException e){
			// An unreadable folder holds no page.
		}
		return null;
	}
}
