/*
 * Stand-in for HoloEverywhere's LayoutInflater, which can't start under Robolectric here: from()
 * gives the context's platform inflater.
 */
package org.holoeverywhere;

import android.content.Context;

public final class LayoutInflater {

	public static android.view.LayoutInflater from(Context context) {
		return android.view.LayoutInflater.from(context);
	}
}
