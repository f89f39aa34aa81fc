/*
 * Builds a text view that counts down to an icon's end date. createTimer parses the date, shows
 * the time left once and, if any is left, starts a platform CountDownTimer that redraws it each
 * second and shows zero at the end. show formats milliseconds as days followed by hours, minutes
 * and seconds.
 */
package be.cyvarix.app2bizz.components.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import be.cyvarix.app2bizz.model.classes.Icon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Countdown icon: the icon's name above the time left until its count_down date, as days and
 * hours:minutes:seconds, updated every second.
 */
public class SLCountdownTimer extends TextView {

	private final String title;

	public SLCountdownTimer(Context context, String title) {
		super(context);
		this.title = title;
	}

	public static SLCountdownTimer createTimer(Context context, Icon icon, AbsoluteLayout.LayoutParams params, OnClickListener listener) {
		final SLCountdownTimer view = new SLCountdownTimer(context, icon.name);
		view.setLayoutParams(params);
		view.setOnClickListener(listener);
		long left = 0;
		try {
			// The pattern is read in the default time zone.
			left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(icon.count_down).getTime() - System.currentTimeMillis();
		} catch (ParseException e) {
			// An unreadable date shows no time left
		}
		// A past date gives a negative difference, so it is clamped to zero and the text reads 0d
		// 00:00:00.
		view.show(Math.max(left, 0));
		if (left > 0) {
			new CountDownTimer(left, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					view.show(millisUntilFinished);
				}

				@Override
				public void onFinish() {
					view.show(0);
				}
			}.start();
		}
		return view;
	}

	private void show(long millis) {
		long s = millis / 1000;
		// For 93810 s this gives 1d, 26 % 24 = 02, 1563 % 60 = 03 and 30, which prints as 1d
		// 02:03:30.
		String time = String.format(Locale.US, "%dd %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
		setText(title != null && title.length() > 0 ? title + "\n" + time : time);
	}
}
