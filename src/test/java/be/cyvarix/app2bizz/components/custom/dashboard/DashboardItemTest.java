/*
 * Tests DashboardItem and DashboardItemViewPager with real PNG files. The images are written to a
 * temporary folder and loaded through file URIs by the image loader, which decodes them on its own
 * threads. Because of that, a polling helper sleeps and idles the main looper until the views
 * change. A third test covers when the title view is shown or hidden.
 */
package be.cyvarix.app2bizz.components.custom.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.holoeverywhere.app.Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardItemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The field initialiser runs once per test instance, so each test gets a newly set-up activity
	 * as its views' context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private String png(String name) throws Exception {
		File file = folder.newFile(name);
		// A 6 by 4 image; the width 6 is later checked on the decoded bitmap to show that the
		// background came from this file.
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", file);
		return "file://" + file.getAbsolutePath();
	}

	/** Runs the main looper until the image loader's work, done on its own threads, has landed. */
	private static void idleUntil(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds, before the final assert fails the test.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			// The loaded bitmaps are delivered through the paused main looper, so it must be idled
			// for them to reach the views.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	@Test
	public void dashboardItemLoadsItsImageAndBackground() throws Exception {
		final DashboardItem item = new DashboardItem(activity);
		// The image view stays hidden until an image URL is given, then shows at once, before
		// loading finishes.
		assertEquals(View.GONE, item.imageView.getVisibility());
		item.setImageUrl(png("icon.png"));
		item.setBackgroundUrl(png("background.png"));
		assertEquals(View.VISIBLE, item.imageView.getVisibility());
		// DashboardItem takes the background as its own drawable, which is a BitmapDrawable once
		// loaded.
		idleUntil(() -> item.imageView.getDrawable() != null && item.getBackground() instanceof BitmapDrawable);
		assertEquals(6, ((BitmapDrawable) item.getBackground()).getBitmap().getWidth());
	}

	@Test
	public void pagerCellPutsTheBackgroundIntoItsBackgroundView() throws Exception {
		final DashboardItemViewPager item = new DashboardItemViewPager(activity);
		item.setImageUrl(png("icon.png"));
		item.setBackgroundUrl(png("background.png"));
		// DashboardItemViewPager instead puts the background into backgroundImageView and leaves
		// its own background null.
		idleUntil(() -> item.imageView.getDrawable() != null && item.backgroundImageView.getDrawable() != null);
		assertEquals(6, ((BitmapDrawable) item.backgroundImageView.getDrawable()).getBitmap().getWidth());
		assertNull(item.getBackground());
	}

	@Test
	public void titleIsShownForTextOnlyAndHiddenOnRequest() {
		DashboardItem item = new DashboardItem(activity);
		// Empty text hides the title. After hideTextView, setText keeps it hidden; after
		// showTextView, setText shows it even for null text.
		item.setText("");
		assertEquals(View.GONE, item.texteView.getVisibility());
		item.setText("Shop");
		item.setTextColor(Color.RED);
		assertEquals("Shop", item.texteView.getText().toString());
		assertEquals(View.VISIBLE, item.texteView.getVisibility());
		assertEquals(Color.RED, item.texteView.getCurrentTextColor());
		item.hideTextView();
		item.setText(null);
		assertEquals(View.GONE, item.texteView.getVisibility());
		item.showTextView();
		item.setText(null);
		assertEquals(View.VISIBLE, item.texteView.getVisibility());
	}
}
