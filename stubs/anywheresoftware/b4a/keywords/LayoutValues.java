// Stand-in for the B4A runtime's LayoutValues, written for this project: the screen's size.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width, Height;
	public float Scale;

	/** The screen's diagonal in inches, at 160 dots per inch for each unit of scale. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
	}
}
