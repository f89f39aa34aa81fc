/*
 * Builds a dashboard carousel in which each Icon in mIcons becomes one page of an auto-scrolling
 * pager, with a circle indicator bound to it and a separate image-and-title block below.
 * IconsPagerAdapter creates each page on demand. An icon without count_down becomes a
 * DashboardItemViewPager that createDashboardItem fills with name, colours and density-chosen
 * image URLs. An icon with count_down becomes an SLCountdownTimer placed by calculateLayoutParams.
 * Both kinds take their click listener from mClickListeners at the same index, so
 * setClickListeners must be called before the pager first creates pages.
 */
package be.cyvarix.app2bizz.components.custom.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import be.cyvarix.app2biz.ashoka.R;
import be.cyvarix.app2bizz.App2biz;
import be.cyvarix.app2bizz.AppConstants;
import be.cyvarix.app2bizz.AppUtils;
import be.cyvarix.app2bizz.ITKit;
import be.cyvarix.app2bizz.components.custom.SLCountdownTimer;
import be.cyvarix.app2bizz.model.classes.Icon;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.FrameLayout;
import org.holoeverywhere.widget.LinearLayout;

/**
 * Vertical stack of an auto-scrolling pager of dashboard icons above a circle page indicator, then
 * the image and title that setImageUrl and setText fill. Only
 * the constructor taking an icon list calls init, so the other two leave mIcons and the pager
 * null.
 */
public class DashboardIconsViewPager extends LinearLayout {

	/**
	 * imageView and texteView belong to the inflated dashboard_item_layout block added last in
	 * init, and setImageUrl, setText and the other text methods dereference them, so those methods
	 * need init to have run.
	 */
	private ImageView imageView;
	private TextView texteView;
	private CirclePageIndicator mPagerIndicator;
	private AutoScrollViewPager mViewPager;
	private IconsPagerAdapter adapter;
	/**
	 * Shared by the adapter, which uses its size as the page count and its entries to build pages,
	 * and by autoSlide.
	 */
	private ArrayList<Icon> mIcons;
	/**
	 * Indexed by page position in instantiateItem, so it must be non-null and hold at least as
	 * many entries as mIcons, or building a page throws.
	 */
	private ArrayList<OnClickListener> mClickListeners;
	/**
	 * Direction flag for autoSlide: true steps forward, false steps back, and it is set back to
	 * true on reaching page 0.
	 */
	private boolean scrollForward = true;
	/**
	 * Cast to Activity in createDashboardItem whenever an icon has a background image or image, so
	 * it must be a holoeverywhere Activity in that case.
	 */
	private Context mContext;

	/**
	 * Grey with alpha 0x70 (about 44% opaque), drawn behind each page title so the title stays
	 * readable over the background image.
	 */
	private static final int BACKGROUND_COLOR = Color.parseColor("#70505050");

	// Base URL prepended to the icon image paths
	private static final String SERVER_URL = "http://app-live.example";

	public DashboardIconsViewPager(Context context) {
		super(context);
		mContext = context;
	}

	public DashboardIconsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * mIcons is assigned before init because the adapter installed there reads it for its count.
	 */
	public DashboardIconsViewPager(Context context, ArrayList<Icon> icons) {
		super(context);
		mContext = context;
		mIcons = icons;
		init(context);
	}

	/**
	 * Loads asynchronously and replaces the whole view background only when loading completes, so
	 * a failed load leaves the current background unchanged.
	 */
	public void setBackgroundUrl(String url) {
		App2biz.loader.loadImage(url, App2biz.loaderOptions, new SimpleImageLoadingListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				DashboardIconsViewPager.this.setBackgroundDrawable(new BitmapDrawable(loadedImage));
			}
		});
	}

	/**
	 * Shows the image view whatever the URL, so a bad URL still leaves a visible, possibly empty,
	 * image area.
	 */
	public void setImageUrl(String url) {
		AppUtils.setImageViewWithUrl(getContext(), imageView, url);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Non-empty text makes the title visible, but null or empty text does not hide it, so any
	 * earlier visibility state remains.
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

	/**
	 * Order matters: the adapter is set before CirclePageIndicator.setViewPager, which refuses a
	 * pager without an adapter. The children are then stacked pager, indicator, item from top to
	 * bottom.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);

		View icon = LayoutInflater.from(mContext).inflate(R.layout.dashboard_item_layout, null, false);

		imageView = (ImageView) icon.findViewById(R.id.dashboard_item_image);
		texteView = (TextView) icon.findViewById(R.id.dashboard_item_title);
		// The block's title gets a black background, matching the indicator strip above it.
		texteView.setBackgroundColor(Color.BLACK);

		mViewPager = new AutoScrollViewPager(context);

		adapter = new IconsPagerAdapter();
		mViewPager.setAdapter(adapter);

		mPagerIndicator = new CirclePageIndicator(mContext);
		mPagerIndicator.setViewPager(mViewPager);
		mPagerIndicator.setBackgroundColor(Color.BLACK);

		LinearLayout.LayoutParams paramsIndicator = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsIndicator.gravity = Gravity.BOTTOM | Gravity.CENTER;
		mPagerIndicator.setLayoutParams(paramsIndicator);
		 int margin5dp = ITKit.toDP(mContext, 5);
		 // The left padding is larger than the 5 used on the other three sides.
		 mPagerIndicator.setPadding(ITKit.toDP(mContext, 30), margin5dp, margin5dp, margin5dp);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// With weight 1 the pager takes the height that the indicator and the item block leave
		// over.
		params.weight = 1;
		
		
		
		mViewPager.setLayoutParams(params);

		addView(mViewPager);
		addView(mPagerIndicator);
		addView(icon);

		// With auto_slide on, the pager cycles through pages every 4000 ms, and the first move
		// also comes 4000 ms after setup.
		if (App2biz.app.auto_slide) {
			mViewPager.setCycle(true);
			mViewPager.setInterval(4000);
			mViewPager.startAutoScroll(4000);
		}
	}

	private void autoSlide() {
		if (mViewPager != null) {
			// Moves one page per call with smooth scrolling. mIcons must be non-null here, because
			// only mViewPager is checked.
			if (mViewPager.getCurrentItem() <= (mIcons.size() - 1) && scrollForward) {
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
			} else {
				scrollForward = false;
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
			}
			if (mViewPager.getCurrentItem() == 0) {
				scrollForward = true;
			}
		}

	}

	/**
	 * The list is kept as given, and entry i becomes the click listener of page i.
	 */
	public void setClickListeners(ArrayList<OnClickListener> listeners) {
		this.mClickListeners = listeners;
	}

	/**
	 * Gives a null icon a zero-size box at the origin. A child icon (parent_id set) is placed at
	 * the origin of its parent cell. Any other icon is placed on the grid given by its position.
	 */
	private AbsoluteLayout.LayoutParams calculateLayoutParams(Icon icon) {
		AbsoluteLayout.LayoutParams params;
		if (icon == null) {
			params = new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
		} else {
			int positionY;
			int positionX;
			if (icon.parent_id != null) {
				positionY = 0;
				positionX = 0;
			} else {
				// positionY holds the row (quotient) and positionX the column (remainder). If
				// COLUMNS were 4, position 9 would give row 2, column 1.
				positionY = icon.position / AppConstants.COLUMNS;
				positionX = icon.position - (positionY * AppConstants.COLUMNS);
			}
			// Span times cell size: with line_size 2 and col_size 1, the box is two cells high and
			// one cell wide, at the row and column found above scaled to pixels.
			int height = icon.line_size * AppConstants.DASHBOARD_CELL_HEIGHT;
			int width = icon.col_size * AppConstants.DASHBOARD_CELL_WIDTH;
			positionX = positionX * AppConstants.DASHBOARD_CELL_WIDTH;
			positionY = positionY * AppConstants.DASHBOARD_CELL_HEIGHT;
			params = new AbsoluteLayout.LayoutParams(width, height, positionX, positionY);
		}

		return params;
	}

	/**
	 * Builds one carousel page from an icon in this order: title or hidden title, the global text
	 * colour if the style defines one, background colour, background image, then foreground image.
	 */
	private DashboardItemViewPager createDashboardItem(Icon icon) {
		// Création des view des dashboard item
		System.out.println("Création d'un dashboard item");
		DashboardItemViewPager item = new DashboardItemViewPager(mContext);
		// Nom du dashboard item
		if (icon.name != null && icon.name.length() > 0) {
			item.setText(icon.name);
		} else {
			// pas de nom, on ne l'affiche pas
			System.out.println("hidetextview");
			item.hideTextView();
		}

		// Couleur de texte
		if (AppUtils.isDashboardIconTextColorPresent()) {
			item.setTextColor(Color.parseColor(App2biz.style.dashboard_icon_text_color));
		}
		// Background - couleur
		if (icon.background_color != null && icon.background_color.contains("#")) {
			System.out.println("Background color");
			item.setBackgroundColor(Color.parseColor(icon.background_color));
		}
		// Background - image
		if (icon.background_image != null && icon.background_image.length() > 0 && !icon.background_image.equals("null")) {
			System.out.println("Application Background Image");
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			AppUtils.Trace(metrics.densityDpi);

			// On xlarge screens every listed density loads the xxhdpi_tablet variant. Densities
			// not listed load background_image_xxhdpi even on tablets. For example, a DENSITY_HIGH
			// phone loads SERVER_URL followed by background_image_hdpi.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				item.setBackgroundUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.background_image_xxhdpi_tablet : icon.background_image_ldpi));
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				item.setBackgroundUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.background_image_xxhdpi_tablet : icon.background_image_mdpi));
				break;
			case DisplayMetrics.DENSITY_HIGH:
				item.setBackgroundUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.background_image_xxhdpi_tablet : icon.background_image_hdpi));
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				item.setBackgroundUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.background_image_xxhdpi_tablet : icon.background_image_xhdpi));
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				item.setBackgroundUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.background_image_xxhdpi_tablet : icon.background_image_xxhdpi));
				break;
			default:
				item.setBackgroundUrl(SERVER_URL + icon.background_image_xxhdpi);
				break;
			}
			item.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Icon image
		if (icon.image != null && icon.image.length() > 0 && !icon.image.equals("null")) {
			System.out.println("Application de l'image URL");
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Chooses the image the same way as the background above: the tablet variant on xlarge
			// screens for the listed densities, otherwise the file for the matching density, with
			// xxhdpi as the fallback.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				item.setImageUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.image_xxhdpi_tablet : icon.image_ldpi));
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				item.setImageUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.image_xxhdpi_tablet : icon.image_mdpi));
				break;
			case DisplayMetrics.DENSITY_HIGH:
				item.setImageUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.image_xxhdpi_tablet : icon.image_hdpi));
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				item.setImageUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.image_xxhdpi_tablet : icon.image_xhdpi));
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				item.setImageUrl(SERVER_URL + (App2biz.IS_XLARGE ? icon.image_xxhdpi_tablet : icon.image_xxhdpi));
				break;
			default:
				item.setImageUrl(SERVER_URL + icon.image_xxhdpi);
				break;
			}
		}
		// Applied to every page, including those with no image.
		item.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		return item;
	}

	/**
	 * View Pager PagerAdapter for Slidable Icons
	 * 
	 */
	private class IconsPagerAdapter extends PagerAdapter {

		public IconsPagerAdapter() {

		}

		@Override
		public int getCount() {
			return mIcons.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity works because instantiateItem returns the exact FrameLayout it adds to the
			// container.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final Icon ic = mIcons.get(position);
			FrameLayout frameContainer = new FrameLayout(mContext);

			// The presence of count_down decides the page type, and the two branches differ only
			// in the view placed inside the frame.
			if (ic.count_down == null) {

				DashboardItemViewPager item = createDashboardItem(ic);
				// The semi-transparent grey replaces the title background set in the item layout.
				// The padding is a raw 10 pixels on each side.
				item.texteView.setBackgroundColor(BACKGROUND_COLOR);
				item.texteView.setPadding(10, 10, 10, 10);
				item.setOnClickListener(mClickListeners.get(position));
				frameContainer.addView(item, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				container.addView(frameContainer);

			} else {
				// The timer gets the grid box from calculateLayoutParams, but the frame then
				// stretches it to fill the page.
				SLCountdownTimer item = SLCountdownTimer.createTimer(mContext, ic, calculateLayoutParams(ic), mClickListeners.get(position));
				frameContainer.addView(item, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				container.addView(frameContainer);

			}
			return frameContainer;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Remove view from container
			container.removeView((View) object);
		}
	}

	/**
	 * Returns null when the view was built without an icon list.
	 */
	public AutoScrollViewPager getViewPager() {
		return mViewPager;
	}

}
