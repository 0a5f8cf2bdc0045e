package gtl.stockmate_config;

import anywheresoftware.b4a.BA;

/**
 * Folder names and the SFTP server settings, as process globals. The server settings point at
 * this machine; a device build sets them to the office server.
 */
public class constants {
    private static constants mostCurrent = new constants();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public static String _documentfolder = "";
    public static String _tempfolder = "";
    public static String _greyeyehomefolder = "";
    public static String _licensefolder = "";
    public static String _greyeyeusername = "";
    public static String _greyeyepassword = "";
    public static String _greyeyeaddress = "";
    public static int _greyeyeport = 0;
public static String  _process_globals() throws Exception{
_documentfolder = "Documents";
_tempfolder = "tmp";
_greyeyehomefolder = "/greyeye";
_licensefolder = "/licences";
_greyeyeusername = "stockmate";
_greyeyepassword = "stockmate";
_greyeyeaddress = "localhost";
_greyeyeport = (int) (22);
return "";
}
}
