/*
 * Empty code module: its process globals set nothing, and asking it for its object always throws.
 */
package gtl.stockmate_config;

import anywheresoftware.b4a.BA;

public class amendments {
    private static amendments mostCurrent = new amendments();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
