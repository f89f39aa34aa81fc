/*
 * Stand-in for Trinea's AutoScrollViewPager, which no registry here serves: a ViewPager that,
 * on the main thread, moves to the next page after a delay and then every interval, and goes
 * back to the first page after the last when cycle is set.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

public class AutoScrollViewPager extends ViewPager {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval;
	private boolean cycle;

	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			if (getCurrentItem() + 1 < count) {
				setCurrentItem(getCurrentItem() + 1, true);
			} else if (cycle && count > 0) {
				setCurrentItem(0, true);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void startAutoScroll(int delay) {
		handler.removeCallbacks(scroll);
		handler.postDelayed(scroll, delay);
	}
}
