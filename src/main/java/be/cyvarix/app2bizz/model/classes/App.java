package be.cyvarix.app2bizz.model.classes;

/** The app's settings (App2biz.app). */
public class App {

	public boolean auto_slide;
}
