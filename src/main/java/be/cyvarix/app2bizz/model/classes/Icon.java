package be.cyvarix.app2bizz.model.classes;

/** A dashboard icon: its grid slot, title, colours, image paths on the content server and countdown. */
public class Icon {

	public Integer position;
	public Integer parent_id;
	public int line_size;
	public int col_size;
	public String name;
	public String background_color;
	// End date of a countdown icon, "yyyy-MM-dd HH:mm:ss"
	public String count_down;
	public String background_image;
	public String background_image_ldpi;
	public String background_image_mdpi;
	public String background_image_hdpi;
	public String background_image_xhdpi;
	public String background_image_xxhdpi;
	public String background_image_xxhdpi_tablet;
	public String image;
	public String image_ldpi;
	public String image_mdpi;
	public String image_hdpi;
	public String image_xhdpi;
	public String image_xxhdpi;
	public String image_xxhdpi_tablet;
}
