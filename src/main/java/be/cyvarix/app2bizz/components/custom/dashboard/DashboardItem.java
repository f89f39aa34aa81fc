/*
 * Stacks an image and a title, inflated from dashboard_item_layout into this vertical, centred
 * LinearLayout. Every constructor runs init, so the setters can be used right after construction.
 * A background loaded from a URL replaces the view's own background when the bitmap arrives.
 */
package be.cyvarix.app2bizz.components.custom.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

public class DashboardItem extends LinearLayout {

	/**
	 * Package-private so other classes in this package can reach the child views directly.
	 */
	ImageView imageView;
	TextView texteView;

	public DashboardItem(Context context) {
		super(context);
		init(context);
	}

	public DashboardItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DashboardItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Asynchronous: the background changes only when loading succeeds, and on failure it stays as
	 * it was.
	 */
	public void setBackgroundUrl(String url) {
		App2biz.loader.loadImage(url, App2biz.loaderOptions, new SimpleImageLoadingListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				DashboardItem.this.setBackgroundDrawable(new BitmapDrawable(loadedImage));
			}
		});
	}

	public void setImageUrl(String url) {
		AppUtils.setImageViewWithUrl(getContext(), imageView, url);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only non-empty text shows the title, so pass the text and call hideTextView to hide it.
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
		// Inflating with this as root attaches the layout's children here, which is why
		// findViewById on this finds them next.
		inflate(getContext(), R.layout.dashboard_item_layout, this);
		imageView = (ImageView) findViewById(R.id.dashboard_item_image);
		texteView = (TextView) findViewById(R.id.dashboard_item_title);
	}

}
