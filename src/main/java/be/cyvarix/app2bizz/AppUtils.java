/*
 * Static helpers over App2biz's shared state: show an image through the global loader with its
 * caching options, check whether the style has an icon text colour, and write a value to the debug
 * log.
 */
package be.cyvarix.app2bizz;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

public final class AppUtils {

	public static void setImageViewWithUrl(Context context, ImageView imageView, String url) {
		App2biz.loader.displayImage(url, imageView, App2biz.loaderOptions);
	}

	public static boolean isDashboardIconTextColorPresent() {
		String color = App2biz.style.dashboard_icon_text_color;
		return color != null && color.length() > 0;
	}

	public static void Trace(int value) {
		Log.d("App2biz", String.valueOf(value));
	}
}
