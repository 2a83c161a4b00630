/*
 * Keeps a few values in the private "ABZ-prefs" preferences file and detects changes to two of
 * them between calls. a() and b() each compare the live value (from u.a or q.b) with the stored
 * copy, write the live value when it differs and report whether it changed. c() wipes the file and
 * reseeds both entries, so the next a() and b() report no change.
 */
package com.purplebrain.adbuddiz.sdk.i.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.purplebrain.adbuddiz.sdk.a_2;
import com.purplebrain.adbuddiz.sdk.i.q;
import com.purplebrain.adbuddiz.sdk.i.u;

public final class b_2 {

	/**
	 * Returns the stored "ai" string, or null when that key has never been written.
	 */
	public static String a(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ABZ-prefs", Context.MODE_PRIVATE);

		return prefs.getString("ai", null);
	}

	// Stores the current "tm" flag; returns true only when it differs from an already stored value.
	public static boolean a() {
		boolean isEnabled = u.a(a_2.b());
		SharedPreferences prefs = a_2.b().getSharedPreferences("ABZ-prefs", Context.MODE_PRIVATE);
		// On the first call the key is absent, so the value is stored and false returned. Example:
		// stored false and live true writes true and returns true, and the next call returns
		// false.
		if (prefs.contains("tm")) {
			if (prefs.getBoolean("tm", false) != isEnabled) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("tm", isEnabled);
				edit.commit();
				return true;
			}
		} else {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("tm", isEnabled);
			edit.commit();
		}
		return false;
	}

	// Stores the current publisher key; returns true only when it differs from an already stored value.
	public static boolean b() {
		String publisherKey = q.b(a_2.b());
		SharedPreferences prefs = a_2.b().getSharedPreferences("ABZ-prefs", Context.MODE_PRIVATE);
		if (prefs.contains("LAST_PUBLISHER_KEY")) {
			if (!publisherKey.equals(prefs.getString("LAST_PUBLISHER_KEY", null))) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("LAST_PUBLISHER_KEY", publisherKey);
				edit.commit();
				return true;
			}
		} else {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("LAST_PUBLISHER_KEY", publisherKey);
			edit.commit();
		}
		return false;
	}

	/**
	 * clear() and the puts share one editor, so after commit the file holds only these two entries
	 * and "ai" and every other key are gone.
	 */
	public static void c() {
		SharedPreferences prefs = a_2.b().getSharedPreferences("ABZ-prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.putString("LAST_PUBLISHER_KEY", q.b(a_2.b()));
		editor.putBoolean("tm", u.a(a_2.b()));
		editor.commit();
	}

}
