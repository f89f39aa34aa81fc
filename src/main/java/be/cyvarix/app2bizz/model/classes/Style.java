package be.cyvarix.app2bizz.model.classes;

/** The app's colours (App2biz.style), as "#RRGGBB" strings. */
public class Style {

	public String dashboard_icon_text_color;
}
