/*
 * Shows a three-icon dashboard in an activity with auto-slide on and white titles: two image tiles
 * and a countdown that ends a day ahead. It lets the main looper run and prints the current page,
 * then the page after four seconds, then each page's title, colours and image path. It clicks each
 * page, so that page's listener prints too.
 */
package be.cyvarix.app2bizz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import be.cyvarix.app2biz.ashoka.R;
import be.cyvarix.app2bizz.components.custom.dashboard.DashboardIconsViewPager;
import be.cyvarix.app2bizz.model.classes.Icon;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: an app's dashboard screen under Robolectric, printing what a user sees.
 * Run it with: mvn -q test -Dtest=DashboardExample
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardExample {

	public static class DashboardActivity extends Activity {

		DashboardIconsViewPager dashboard;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Set before the pager is built, which is when the pager test expects auto-slide and
			// the title colour to take effect.
			App2biz.app.auto_slide = true;
			App2biz.style.dashboard_icon_text_color = "#FFFFFF";
			ArrayList<Icon> icons = new ArrayList<Icon>();
			icons.add(icon(0, "Shop", "#336699", "/shop"));
			icons.add(icon(1, "News", "#993333", "/news"));
			Icon sale = icon(2, "Sale", null, null);
			// The formatted date drops milliseconds, so the span is just under a day and the
			// countdown starts around 0d 23:59:59.
			sale.count_down = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
			icons.add(sale);
			ArrayList<OnClickListener> listeners = new ArrayList<OnClickListener>();
			for (final Icon icon : icons) {
				// The loop variable is final and captured per listener, so each click prints its
				// own icon's name.
				listeners.add(v -> System.out.println("click: opens " + icon.name));
			}
			dashboard = new DashboardIconsViewPager(this, icons);
			dashboard.setClickListeners(listeners);
			setContentView(dashboard);
		}

		/**
		 * For the sale icon the path is null, and string concatenation makes image_mdpi the text
		 * null_mdpi.png.
		 */
		private static Icon icon(int position, String name, String color, String path) {
			Icon icon = new Icon();
			icon.position = position;
			icon.name = name;
			icon.background_color = color;
			icon.image = path;
			icon.image_mdpi = path + "_mdpi.png";
			return icon;
		}
	}

	@Test
	public void showDashboard() {
		// SERVER_URL names the app's content server, which this project doesn't hold
		App2biz.loader.denyNetworkDownloads(true);
		// setup() runs create, start, resume and visible, so onCreate has built the dashboard
		// before get() returns.
		DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ViewPager pager = activity.dashboard.getViewPager();
		// idle() runs only work that is already due on the paused main looper, so the pages are
		// laid out but the clock doesn't move.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("page shown: " + pager.getCurrentItem());
		// Advancing the clock four seconds lets one pending auto-slide step run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		System.out.println("page shown after 4 s: " + pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each pager child is a frame, and the page view is the frame's first child.
			View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			TextView title = (TextView) page.findViewById(R.id.dashboard_item_title);
			// Only image tiles hold a dashboard_item_title view, so a null lookup marks the
			// countdown page, which is a plain TextView.
			if (title == null) {
				System.out.println("page " + i + ": countdown " + ((TextView) page).getText().toString().replace('\n', ' '));
			} else {
				// The loader reports the requested URI even with downloads denied. Cutting at the
				// last '_' drops the density suffix, and masking with 0xFFFFFF drops alpha, so
				// #336699 prints as six digits.
				String image = App2biz.loader.getLoadingUriForView((ImageView) page.findViewById(R.id.dashboard_item_image));
				System.out.printf("page %d: title %s in #%06X on #%06X, image %s%n", i, title.getText(), title.getCurrentTextColor() & 0xFFFFFF,
						((ColorDrawable) page.getBackground()).getColor() & 0xFFFFFF, image.substring(0, image.lastIndexOf('_')));
			}
			// Runs the page's listener, which prints the icon it opens.
			page.performClick();
		}
	}
}
