// Stand-in for the XUI Views library's utils module, written for this project: the app calls
// only its process globals.
package gtl.stockmate_config;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
