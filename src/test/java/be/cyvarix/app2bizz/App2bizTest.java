/*
 * Checks the state App2biz.onCreate leaves before any settings are read. Robolectric starts the
 * manifest's Application for each test, so the loader is initialised with both caches, the default
 * screen isn't xlarge, and the settings are empty.
 */
package be.cyvarix.app2bizz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class App2bizTest {

	@Test
	public void startCreatesTheImageLoaderAndEmptySettings() {
		assertTrue(App2biz.loader.isInited());
		assertTrue(App2biz.loaderOptions.isCacheInMemory() && App2biz.loaderOptions.isCacheOnDisk());
		assertFalse(App2biz.IS_XLARGE);
		assertFalse(App2biz.app.auto_slide);
		assertNull(App2biz.style.dashboard_icon_text_color);
		assertFalse(AppUtils.isDashboardIconTextColorPresent());
	}
}
