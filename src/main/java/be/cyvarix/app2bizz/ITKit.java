package be.cyvarix.app2bizz;

import android.content.Context;
import android.util.TypedValue;

public final class ITKit {

	/** Density-independent pixels to pixels on the context's screen. */
	public static int toDP(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
