package be.cyvarix.app2bizz;

import android.app.Application;
import android.content.res.Configuration;

import be.cyvarix.app2bizz.model.classes.App;
import be.cyvarix.app2bizz.model.classes.Style;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application, named in the manifest: it holds the image loader and the app's settings,
 * which the app fills once it has read them.
 */
public class App2biz extends Application {

	public static ImageLoader loader;
	public static DisplayImageOptions loaderOptions;
	public static App app;
	public static Style style;
	public static boolean IS_XLARGE;

	@Override
	public void onCreate() {
		super.onCreate();
		loader = ImageLoader.getInstance();
		loader.init(ImageLoaderConfiguration.createDefault(this));
		loaderOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		IS_XLARGE = size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		app = new App();
		style = new Style();
	}
}
