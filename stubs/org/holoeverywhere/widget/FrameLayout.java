/* Stand-in for HoloEverywhere's FrameLayout, which can't start under Robolectric here: the platform view. */
package org.holoeverywhere.widget;

import android.content.Context;

public class FrameLayout extends android.widget.FrameLayout {

	public FrameLayout(Context context) {
		super(context);
	}
}
