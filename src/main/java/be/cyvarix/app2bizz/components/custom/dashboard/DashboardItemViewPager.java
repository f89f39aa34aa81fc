/*
 * Pager-page version of a dashboard item, inflated from dashboard_item_layout_viewpager, which
 * adds a dedicated background ImageView beneath the image and title. A background loaded from a
 * URL goes into that ImageView instead of replacing the view's own background.
 * DashboardIconsViewPager builds one of these per page and adjusts the fields directly.
 */
package be.cyvarix.app2bizz.components.custom.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.cyvarix.app2biz.ashoka.R;
import be.cyvarix.app2bizz.App2biz;
import be.cyvarix.app2bizz.AppUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class DashboardItemViewPager extends LinearLayout {

	/**
	 * Package-private: DashboardIconsViewPager sets imageView's scale type and texteView's
	 * background and padding directly.
	 */
	ImageView imageView;
	/**
	 * Target of setBackgroundUrl, and it keeps any colour set on the view itself visible around
	 * the bitmap.
	 */
	ImageView backgroundImageView;
	TextView texteView;

	public DashboardItemViewPager(Context context) {
		super(context);
		init(context);
	}

	public DashboardItemViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DashboardItemViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The bitmap is set only when loading completes, and on failure the background image view is
	 * left unchanged.
	 */
	public void setBackgroundUrl(String url) {
		App2biz.loader.loadImage(url, App2biz.loaderOptions, new SimpleImageLoadingListener() {
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				backgroundImageView.setImageBitmap(loadedImage);
			}
		});
	}

	public void setImageUrl(String url) {
		AppUtils.setImageViewWithUrl(getContext(), imageView, url);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Null or empty text leaves the title's visibility unchanged; hideTextView hides it.
	 */
	public void setText(String texte) {
		texteView.setText(texte);
		if (texte != null && texte.length() > 0) {
			texteView.setVisibility(View.VISIBLE);
		}
	}

	public void setTextColor(int color) {
		texteView.setTextColor(color);
	}

	public void hideTextView() {
		texteView.setVisibility(View.GONE);
	}

	public void showTextView() {
		texteView.setVisibility(View.VISIBLE);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Attaches the layout to this, so the three children, including dashboardImageBackground,
		// are found on this view.
		inflate(getContext(), R.layout.dashboard_item_layout_viewpager, this);
		imageView = (ImageView) findViewById(R.id.dashboard_item_image);
		texteView = (TextView) findViewById(R.id.dashboard_item_title);
		backgroundImageView = (ImageView) findViewById(R.id.dashboardImageBackground);
	}

}
