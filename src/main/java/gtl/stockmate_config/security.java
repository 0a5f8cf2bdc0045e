/*
 * Derives an 8-digit device ID from a random UUID and keeps the full UUID in g.dat in the app's
 * internal folder, with a copy in the main module's home folder. Reuse reads that UUID back and
 * strips it to the same digits, so the ID stays the same across calls. Both routines read shared
 * state through mostCurrent.
 */
package gtl.stockmate_config;

import anywheresoftware.b4a.BA;

public class security {
    /**
     * Static instance whose _main and _utils fields supply the home folder and the numeric check.
     */
    private static security mostCurrent = new security();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public gtl.stockmate_config.main _main = null;
    public gtl.stockmate_config.amendments _amendments = null;
    public gtl.stockmate_config.utils _utils = null;
    public gtl.stockmate_config.bluetoothservice _bluetoothservice = null;
    public gtl.stockmate_config.download _download = null;
    public gtl.stockmate_config.constants _constants = null;
    public gtl.stockmate_config.xuiviewsutils _xuiviewsutils = null;
    /**
     * Removes only the home-folder copy of g.dat; the internal file, and with it the ID, survives.
     */
    public static String  _deleteid(BA ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder,"g.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder,"g.dat");
 };
return "";
}
public static String  _getdeviceid(BA ba,boolean _creategenerator) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _temp_directory = "";
String _tempid = "";
String _deviceid = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _temp1 = "";
boolean _check = false;
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_temp_directory = "";
_temp_directory = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// The home copy is always removed first, so after the call it exists only if it was just refreshed
// from the internal file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder,"g.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder,"g.dat");
 };
// Reuse the stored ID unless a new one is requested
if (_creategenerator==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.File.Exists(_temp_directory,"g.dat")) { 
// The home copy is what gets read, so it is refreshed from the internal file before opening.
anywheresoftware.b4a.keywords.Common.File.Copy(_temp_directory,"g.dat",mostCurrent._main._home_folder,"g.dat");
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._home_folder,"g.dat").getObject());
_tempid = _tr.ReadLine();
// The file holds the whole UUID, so its digits are extracted again and the first eight become the
// ID.
_deviceid = _remove_letters(ba,_tempid).substring((int) (0),(int) (8));
_tr.Close();
if (true) return _deviceid;
 };
// Any older internal file is discarded when a new ID is forced.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_temp_directory,"g.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_temp_directory,"g.dat");
 };
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_check = false;
_temp1 = "";
_deviceid = "";
// Generate UUIDs until one yields at least 8 digits without a leading zero
while (anywheresoftware.b4a.keywords.Common.Not(_check)) {
_r.Target = _r.RunStaticMethod("java.util.UUID","randomUUID",(Object[]) anywheresoftware.b4a.keywords.Common.Null,(String[]) anywheresoftware.b4a.keywords.Common.Null);
_temp1 = BA.ObjectToString(_r.RunMethod("toString"));
_deviceid = _remove_letters(ba,_temp1);
// A candidate is accepted only with at least eight kept digits and a first digit other than '0';
// otherwise another UUID is tried.
if (_deviceid.length()>=8 && _deviceid.charAt(0)!=BA.ObjectToChar("0")) { 
_deviceid = _deviceid.substring((int) (0),(int) (8));
_check = true;
 };
}
// The raw UUID, not the ID, is stored, so a later reuse recomputes the identical ID.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_temp_directory,"g.dat",false).getObject());
_tw.WriteLine(_temp1);
_tw.Close();
anywheresoftware.b4a.keywords.Common.File.Copy(_temp_directory,"g.dat",mostCurrent._main._home_folder,"g.dat");
if (true) return _deviceid;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _remove_letters(BA ba,String _hexnumber) throws Exception{
String _temp = "";
String _character = "";
int _i = 0;
_temp = "";
_character = "";
_i = 0;
// If _utils._isnumeric accepts the whole string, it is returned unchanged.
if (mostCurrent._utils._isnumeric(ba,_hexnumber)) { 
_temp = _hexnumber;
 }else {
{
final int step8 = 1;
final int limit8 = (int) (_hexnumber.length()-1);
_i = (int) (0) ;
// Keeps, in order, each single character that _utils._isnumeric accepts and drops the rest.
for (;_i <= limit8 ;_i = _i + step8 ) {
_character = _hexnumber.substring(_i,_i+1);
if (mostCurrent._utils._isnumeric(ba,_character)==anywheresoftware.b4a.keywords.Common.False) { 
_character = "";
 };
_temp = _temp+_character;
 }
};
 };
if (true) return _temp;
return "";
}
}
