/*
 * Tests DashboardIconsViewPager in a bare activity under Robolectric with network downloads
 * denied. A helper builds the icons, numbering them by list order and giving each one phone and
 * tablet image paths. show() attaches one recording listener per icon and settles the main looper.
 * The tests then reach pages through the pager's frames and read image URIs from the loader. They
 * advance the looper clock to check the countdown and auto-slide timing.
 */
package be.cyvarix.app2bizz.components.custom.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import be.cyvarix.app2bizz.App2biz;
import be.cyvarix.app2bizz.components.custom.SLCountdownTimer;
import be.cyvarix.app2bizz.model.classes.Icon;

import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardIconsViewPagerTest {

	/**
	 * The prefix the tests expect before an icon's image path in the loaded URI.
	 */
	private static final String SERVER_URL = "http://app-live.example";

	/**
	 * JUnit makes a fresh instance for each test, so the icons and the recorded clicks start
	 * empty.
	 */
	private final ArrayList<Icon> icons = new ArrayList<Icon>();
	private final ArrayList<String> clicks = new ArrayList<String>();
	private DashboardIconsViewPager pager;

	/**
	 * Runs before every test, on App2biz's global loader, so image requests never go to the
	 * network.
	 */
	@Before
	public void keepOffTheContentServer() {
		App2biz.loader.denyNetworkDownloads(true);
	}

	private Icon icon(String name) {
		Icon icon = new Icon();
		// Position follows list order, so the first icon gets 0 and the next gets 1.
		icon.position = icons.size();
		icon.name = name;
		icon.image = "icon";
		icon.image_mdpi = "/mdpi.png";
		icon.image_xhdpi = "/xhdpi.png";
		icon.image_xxhdpi = "/xxhdpi.png";
		icon.image_xxhdpi_tablet = "/tablet.png";
		icons.add(icon);
		return icon;
	}

	/** Shows the pager as an activity's content, with a listener per page that records its index. */
	private void show() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<OnClickListener> listeners = new ArrayList<OnClickListener>();
		for (int i = 0; i < icons.size(); i++) {
			// Each listener records its own label, captured per iteration, so the test can check
			// click order.
			final String page = "page " + i;
			listeners.add(v -> clicks.add(page));
		}
		pager = new DashboardIconsViewPager(activity, icons);
		pager.setClickListeners(listeners);
		activity.setContentView(pager);
		// Runs the posted work that is already due without moving the clock, so the pages exist
		// but no auto-slide step has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View page(int index) {
		ViewGroup frame = (ViewGroup) pager.getViewPager().getChildAt(index);
		return frame.getChildAt(0);
	}

	private String imageUri(int index) {
		return App2biz.loader.getLoadingUriForView(((DashboardItemViewPager) page(index)).imageView);
	}

	@Test
	public void showsOnePagePerIconWithItsTitleColoursAndImage() {
		App2biz.style.dashboard_icon_text_color = "#FF0000";
		icon("Shop").background_color = "#336699";
		icon(null);
		show();
		DashboardItemViewPager shop = (DashboardItemViewPager) page(0);
		assertEquals("Shop", shop.texteView.getText().toString());
		assertEquals(View.VISIBLE, shop.texteView.getVisibility());
		assertEquals(Color.RED, shop.texteView.getCurrentTextColor());
		assertEquals(Color.parseColor("#70505050"), ((ColorDrawable) shop.texteView.getBackground()).getColor());
		assertEquals(Color.parseColor("#336699"), ((ColorDrawable) shop.getBackground()).getColor());
		assertTrue(imageUri(0), imageUri(0).startsWith(SERVER_URL + "/mdpi.png"));
		assertEquals(View.GONE, ((DashboardItemViewPager) page(1)).texteView.getVisibility());
		assertEquals(2, pager.getViewPager().getAdapter().getCount());
		assertTrue(pager.getChildAt(1) instanceof CirclePageIndicator);
		// Clicking page 1 and then page 0 shows that each listener is bound to its own page.
		page(1).performClick();
		page(0).performClick();
		assertEquals("[page 1, page 0]", clicks.toString());
	}

	@Test
	@Config(qualifiers = "xlarge-xhdpi")
	public void takesTheTabletImageOnAnXlargeScreen() {
		icon("Shop");
		show();
		assertTrue(imageUri(0), imageUri(0).startsWith(SERVER_URL + "/tablet.png"));
		assertEquals(60, pager.getChildAt(1).getPaddingLeft());
	}

	@Test
	@Config(qualifiers = "tvdpi")
	public void takesThePhoneXxhdpiImageForAnUnlistedDensity() {
		icon("Shop");
		show();
		assertTrue(imageUri(0), imageUri(0).startsWith(SERVER_URL + "/xxhdpi.png"));
	}

	/**
	 * Formats now plus the given seconds in the countdown pattern; dropping milliseconds leaves
	 * the span slightly short.
	 */
	private static String inSeconds(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + seconds * 1000));
	}

	@Test
	public void countdownIconShowsTheTimeLeftEverySecond() {
		// The end is 1 day, 2 h, 3 min and 30 s ahead. Only the prefix 1d 02:03: is checked,
		// because the seconds start just under 30.
		icon("Sale").count_down = inSeconds(86400 + 2 * 3600 + 3 * 60 + 30);
		show();
		TextView timer = (SLCountdownTimer) page(0);
		assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("Sale\n1d 02:03:"));
		String before = timer.getText().toString();
		// Twenty simulated seconds fire about twenty onTick calls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		String after = timer.getText().toString();
		// The last two characters are the seconds. They start near 29 and don't wrap in twenty
		// seconds, and the delta of 1 allows for tick timing.
		assertEquals(20, Integer.parseInt(before.substring(before.length() - 2)) - Integer.parseInt(after.substring(after.length() - 2)), 1);
		timer.performClick();
		assertEquals("[page 0]", clicks.toString());
	}

	@Test
	public void countdownPastOrUnreadableShowsNoTimeLeft() {
		// A past date is clamped to zero and, with a null name, prints only the time. An
		// unparseable date also shows zero but keeps the title line.
		icon(null).count_down = "2000-01-01 00:00:00";
		icon("Soon").count_down = "soon";
		show();
		assertEquals("0d 00:00:00", ((TextView) page(0)).getText().toString());
		assertEquals("Soon\n0d 00:00:00", ((TextView) page(1)).getText().toString());
	}

	@Test
	public void autoSlideMovesEveryFourSecondsAndWraps() {
		App2biz.app.auto_slide = true;
		icon("a");
		icon("b");
		icon("c");
		show();
		// With three pages, each four-second step moves one page forward, and after the last page
		// the pager returns to 0.
		int[] expected = {1, 2, 0};
		for (int page : expected) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertEquals(page, pager.getViewPager().getCurrentItem());
		}
	}

	@Test
	public void withoutAutoSlideThePagerStays() {
		icon("a");
		icon("b");
		show();
		// Ten seconds would cover two steps if auto-slide were on. App2biz.app is new for each
		// test, so auto_slide is false here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, pager.getViewPager().getCurrentItem());
	}
}
