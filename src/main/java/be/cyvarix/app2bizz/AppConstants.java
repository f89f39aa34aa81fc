package be.cyvarix.app2bizz;

public final class AppConstants {

	// Dashboard grid: cells per row, and one cell's size in pixels
	public static final int COLUMNS = 3;
	public static final int DASHBOARD_CELL_HEIGHT = 160;
	public static final int DASHBOARD_CELL_WIDTH = 160;
}
