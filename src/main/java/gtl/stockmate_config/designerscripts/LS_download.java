/*
 * Lays out the download screen: after scaling every view in the map at rate 0.3, it places labels
 * in a left column and the combo boxes and edit text in a right column, each sized as a fraction
 * of the given width, then centres two buttons horizontally.
 */
package gtl.stockmate_config.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_download
{
	public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
        // The left column spans 2% to 48% of width, so width 1000 gives left 20 and width 460.
        views.get("stockmatereleaselabel").vw.setLeft((int)((0.02d * width)));
        views.get("stockmatereleaselabel").vw.setWidth((int)((0.48d * width) - (0.02d * width)));
        views.get("hhlabel").vw.setLeft((int)((0.02d * width)));
        views.get("hhlabel").vw.setWidth((int)((0.48d * width) - (0.02d * width)));
        views.get("stockmateversioncombobox").vw.setLeft((int)((0.52d * width)));
        views.get("stockmateversioncombobox").vw.setWidth((int)((0.98d * width) - (0.52d * width)));
        views.get("hhnumedittext").vw.setLeft((int)((0.52d * width)));
        views.get("hhnumedittext").vw.setWidth((int)((0.98d * width) - (0.52d * width)));
        views.get("retailmatereleaselabel").vw.setLeft((int)((0.02d * width)));
        views.get("retailmatereleaselabel").vw.setWidth((int)((0.48d * width) - (0.02d * width)));
        views.get("retailmateversioncombobox").vw.setLeft((int)((0.52d * width)));
        views.get("retailmateversioncombobox").vw.setWidth((int)((0.98d * width) - (0.52d * width)));
        // Centring reads the button's width after scaleAll has run; a 200-wide button on width
        // 1000 gets left 400.
        views.get("ftpstockmatebutton").vw.setLeft((int)((0.5d * width)-(views.get("ftpstockmatebutton").vw.getWidth()/2)));
        views.get("ftpretailmatebutton").vw.setLeft((int)((0.5d * width)-(views.get("ftpretailmatebutton").vw.getWidth()/2)));
    }
}
