/*
 * Keeps the install referrer in the default SharedPreferences. It is written only the first time,
 * and when read back everything from the first ampersand onward is removed.
 */
package ru.cyvatix.misc;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.regex.Pattern;

public class ReferrerPrefs {
	public static final String PREF_REFERRER = "referrer";

	/**
	 * The lookahead starts the match at the first '&' and (.*) takes the rest of the line, so
	 * "a=1&b=2" becomes "a=1".
	 */
	private Pattern replacePattern = Pattern.compile("(?=&)(.*)");

	public String getInstallReferrer(Context context) {
		return getReferrer(context) == null ? "" : getReferrer(context);
	}

	private String getReferrer(Context context){
		String referrer = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_REFERRER, null);
		return referrer == null ? null : replacePattern.matcher(referrer).replaceAll("");
	}

	public void saveReferrerIfDoesntExist(Context context, String referrer) {
		// Checks whether the key exists, not its value, so an earlier stored referrer is never
		// overwritten.
		if (PreferenceManager.getDefaultSharedPreferences(context).contains(PREF_REFERRER))
			return;
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_REFERRER, referrer).commit();
	}
}
