package gtl.stockmate_config;

import anywheresoftware.b4a.BA;

/**
 * A code module of static helpers with no state of its own. Shared values such as home_folder and
 * the version strings live in main and are read through mostCurrent._main. That field must be set
 * before any method here runs.
 */
public class utils {
	/**
	 * The single holder that the static methods use to reach the fields of the other modules.
	 */
	private static utils mostCurrent = new utils();
	
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public gtl.stockmate_config.main _main = null;
public gtl.stockmate_config.amendments _amendments = null;
public gtl.stockmate_config.security _security = null;
public gtl.stockmate_config.bluetoothservice _bluetoothservice = null;
public gtl.stockmate_config.download _download = null;
public gtl.stockmate_config.constants _constants = null;
public gtl.stockmate_config.xuiviewsutils _xuiviewsutils = null;
/**
 * A code module wraps no object, so this method always throws.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Side effect: stores the APK's versionName in main's liquor_apk_version or food_apk_version. Call
 * this before InstallRequired or UninstallRequired. liquor picks stockmate.apk; otherwise
 * stockmatef.apk is used.
 */
public static boolean  _apk_exists(anywheresoftware.b4a.BA ba,boolean _liquor) throws Exception{
String _apk_file_name = "";
anywheresoftware.b4j.object.JavaObject _app = null;
anywheresoftware.b4j.object.JavaObject _mpackageinfo = null;
anywheresoftware.b4j.object.JavaObject _package_manager = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLineNum = 88;BA.debugLine="Sub APK_Exists(liquor As Boolean) As Boolean";
 //BA.debugLineNum = 91;BA.debugLine="Dim apk_file_name As String";
_apk_file_name = "";
 //BA.debugLineNum = 92;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 93;BA.debugLine="apk_file_name = \"stockmate.apk\"";
_apk_file_name = "stockmate.apk";
 }else {
 //BA.debugLineNum = 95;BA.debugLine="apk_file_name = \"stockmatef.apk\"";
_apk_file_name = "stockmatef.apk";
 };
 //BA.debugLineNum = 104;BA.debugLine="Dim app, MPackageInfo, package_manager, JO As Jav";
_app = new anywheresoftware.b4j.object.JavaObject();
_mpackageinfo = new anywheresoftware.b4j.object.JavaObject();
_package_manager = new anywheresoftware.b4j.object.JavaObject();
// JO is replaced below by the result of getPackageArchiveInfo, called with flags 0 on
// home_folder/apk_file_name. A null result leaves JO uninitialized, so the version global is not
// touched. The return value comes only from File.Exists, so an APK that is present but unreadable
// still returns true without a fresh version.
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 105;BA.debugLine="app.InitializeContext";
_app.InitializeContext(ba.processBA != null ? ba.processBA : ba);
 //BA.debugLineNum = 107;BA.debugLine="package_manager = app.RunMethodJO(\"getPackageMana";
_package_manager = _app.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLineNum = 108;BA.debugLine="JO = package_manager.RunMethod(\"getPackageArchiveInf";
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _package_manager.RunMethod("getPackageArchiveInfo",new Object[]{(Object)(mostCurrent._main._home_folder+"/"+_apk_file_name),(Object)(0)}));
 //BA.debugLineNum = 109;BA.debugLine="If JO.IsInitialized Then";
if (_jo.IsInitialized()) { 
 //BA.debugLineNum = 110;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 111;BA.debugLine="liquor_apk_version = JO.GetField(\"versionName\")";
mostCurrent._main._liquor_apk_version /*String*/  = BA.ObjectToString(_jo.GetField("versionName"));
 }else {
 //BA.debugLineNum = 113;BA.debugLine="food_apk_version = JO.GetField(\"versionName\")";
mostCurrent._main._food_apk_version /*String*/  = BA.ObjectToString(_jo.GetField("versionName"));
 };
 };
 //BA.debugLineNum = 117;BA.debugLine="Return File.Exists( home_folder, apk_file_name)";
if (true) return anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder /*String*/ ,_apk_file_name);
 //BA.debugLineNum = 118;BA.debugLine="End Sub";
return false;
}
/**
 * Copies hh_auth.txt to the gtl.stockmate folder and hf_auth.txt to gtl.stockmatef. It then
 * replaces every hhnum-prefixed file in both folders with the one from home_folder. Target paths
 * swap the gtl.stockmate_config segment, so "/data/user/0/gtl.stockmate_config/files" becomes
 * "/data/user/0/gtl.stockmate/files". Any exception ends the rest of the work and is only logged,
 * and the caller always gets "".
 */
public static String  _copyauths(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
String _filename = "";
String _fname = "";
String _str = "";
int _i = 0;
 //BA.debugLineNum = 43;BA.debugLine="Sub CopyAuths()";
 //BA.debugLineNum = 44;BA.debugLine="Try";
try { //BA.debugLineNum = 46;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 48;BA.debugLine="Dim filename As String";
_filename = "";
 //BA.debugLineNum = 50;BA.debugLine="If File.Exists(home_folder, \"hh_auth.txt\") Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder /*String*/ ,"hh_auth.txt")) { 
 //BA.debugLineNum = 51;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.sto";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmate");
 //BA.debugLineNum = 52;BA.debugLine="File.Copy(home_folder, \"hh_auth.txt\", str, \"hh_";
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._home_folder /*String*/ ,"hh_auth.txt",_str,"hh_auth.txt");
 };
 //BA.debugLineNum = 54;BA.debugLine="If File.Exists(home_folder, \"hf_auth.txt\") Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder /*String*/ ,"hf_auth.txt")) { 
 //BA.debugLineNum = 55;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.sto";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmatef");
 //BA.debugLineNum = 56;BA.debugLine="File.Copy(home_folder, \"hf_auth.txt\", str, \"hf_";
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._home_folder /*String*/ ,"hf_auth.txt",_str,"hf_auth.txt");
 };
 //BA.debugLineNum = 59;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 60;BA.debugLine="For i = 0 To flist.Size - 1";
{
// The limit is read once, before the loop starts. An empty listing gives -1 and the body never
// runs. Every loop of this shape in the module behaves the same way.
final int step10 = 1;
final int limit10 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
 //BA.debugLineNum = 61;BA.debugLine="Dim fname As String = flist.Get(i)";
_fname = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 62;BA.debugLine="If fname.StartsWith(\"hhnum\") Then filename = fname";
if (_fname.startsWith("hhnum")) { 
// Each match overwrites the previous one, so with several hhnum files the one listed last wins.
_filename = _fname;
 };
 }
};
 //BA.debugLineNum = 65;BA.debugLine="If filename = \"\" Then Return ' No hhnum has been";
if ((_filename).equals("")) { 
// Without an hhnum file, the auth copies above still stand, but nothing is deleted in the targets,
// so their existing hhnum files remain.
if (true) return "";};
 //BA.debugLineNum = 67;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmate");
 //BA.debugLineNum = 68;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 69;BA.debugLine="For i = 0 To flist.Size - 1";
{
// Old hhnum files are removed before the copy so the target keeps only the one copied here, not
// stale ones under other names.
final int step23 = 1;
final int limit23 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
 //BA.debugLineNum = 70;BA.debugLine="Dim fname As String = flist.Get(i)";
_fname = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 71;BA.debugLine="If fname.StartsWith(\"hhnum\") Then";
if (_fname.startsWith("hhnum")) { 
 //BA.debugLineNum = 72;BA.debugLine="File.Delete(str, fname)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_fname);
 };
 }
};
 //BA.debugLineNum = 76;BA.debugLine="File.Copy(home_folder, filename, str, filename)";
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._home_folder /*String*/ ,_filename,_str,_filename);
 //BA.debugLineNum = 78;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmatef");
 //BA.debugLineNum = 79;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 80;BA.debugLine="For i = 0 To flist.Size - 1";
{
// Same steps as for the gtl.stockmate target. They run only if everything above finished without
// throwing.
final int step33 = 1;
final int limit33 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
 //BA.debugLineNum = 81;BA.debugLine="Dim fname As String = flist.Get(i)";
_fname = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 82;BA.debugLine="If fname.StartsWith(\"hhnum\") Then";
if (_fname.startsWith("hhnum")) { 
 //BA.debugLineNum = 83;BA.debugLine="File.Delete(str, fname)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_fname);
 };
 }
};
 //BA.debugLineNum = 87;BA.debugLine="File.Copy(home_folder, filename, str, filename)";
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._home_folder /*String*/ ,_filename,_str,_filename);
 } 
       catch (Exception e36) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e36); //BA.debugLineNum = 89;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("73997744",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 92;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 93;BA.debugLine="End Sub";
return "";
}
/**
 * Copies hr_auth.txt to the gtl.retailmate folder when it exists. No hhnum file is copied here.
 * Failures are only logged, and the caller always gets "".
 */
public static String  _copyretailauth(anywheresoftware.b4a.BA ba) throws Exception{
String _str = "";
 //BA.debugLineNum = 112;BA.debugLine="Sub CopyRetailAuth()";
 //BA.debugLineNum = 114;BA.debugLine="Try";
try { //BA.debugLineNum = 115;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.sto";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.retailmate");
 //BA.debugLineNum = 117;BA.debugLine="If File.Exists(home_folder, \"hr_auth.txt\") Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder /*String*/ ,"hr_auth.txt")) { 
 //BA.debugLineNum = 118;BA.debugLine="File.Copy(home_folder, \"hr_auth.txt\", str, \"hr_";
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._home_folder /*String*/ ,"hr_auth.txt",_str,"hr_auth.txt");
 };
 } 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6); //BA.debugLineNum = 120;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("74063239",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 124;BA.debugLine="End Sub";
return "";
}
/**
 * Wraps the bitmap in an androidx IconCompat, the type that ShortcutInfoCompat.Builder.setIcon
 * expects.
 */
public static Object  _createiconfrombitmap(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLineNum = 127;BA.debugLine="Sub CreateIconFromBitmap(img As Bitmap) As Object";
 //BA.debugLineNum = 128;BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 129;BA.debugLine="jo.InitializeStatic(\"androidx.core.graphics.drawa";
_jo.InitializeStatic("androidx.core.graphics.drawable.IconCompat");
 //BA.debugLineNum = 130;BA.debugLine="Return jo.RunMethod(\"createWithBitmap\", Array(img";
if (true) return _jo.RunMethod("createWithBitmap",new Object[]{(Object)(_img.getObject())});
 //BA.debugLineNum = 131;BA.debugLine="End Sub";
return null;
}
/**
 * Creates gtl.retailmate and then its files child, skipping any that already exist. A failure
 * stops the remaining step and is only logged.
 */
public static String  _createretailmatefolders(anywheresoftware.b4a.BA ba) throws Exception{
String _str = "";
 //BA.debugLineNum = 247;BA.debugLine="Sub CreateRetailMateFolders()";
 //BA.debugLineNum = 248;BA.debugLine="Try";
try { //BA.debugLineNum = 249;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.sto";
// As in CreateStockMateFolders, the removal leaves the parent path ending in a slash, so
// "gtl.retailmate" is appended directly.
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config/files","");
 //BA.debugLineNum = 250;BA.debugLine="If Not(File.Exists(str, \"gtl.retailmate\")) Then";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str,"gtl.retailmate"))) { 
 //BA.debugLineNum = 251;BA.debugLine="File.MakeDir(str, \"gtl.retailmate\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str,"gtl.retailmate");
 };
 //BA.debugLineNum = 253;BA.debugLine="If Not(File.Exists( str & \"gtl.retailmate\", \"fil";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str+"gtl.retailmate","files"))) { 
 //BA.debugLineNum = 254;BA.debugLine="File.MakeDir( str & \"gtl.retailmate\", \"files\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str+"gtl.retailmate","files");
 };
 } 
       catch (Exception e9) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e9); //BA.debugLineNum = 256;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("73932167",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 259;BA.debugLine="End Sub";
return "";
}
/**
 * Retail version of CreateShortcut. The id and label are "RetailMate" and the target is
 * gtl.retailmate/.main, with the same SDK split at 24.
 */
public static String  _createretailshortcut(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pin = null;
anywheresoftware.b4a.objects.IntentWrapper _paramsintent = null;
anywheresoftware.b4a.phone.Phone _ph = null;
 //BA.debugLineNum = 238;BA.debugLine="Sub CreateRetailShortcut";
 //BA.debugLineNum = 240;BA.debugLine="If SDKVersion > 24  Then";
if (_sdkversion(ba)>24) { 
 //BA.debugLineNum = 241;BA.debugLine="RequestPinShortcut(\"RetailMate\", LoadBitma";
_requestpinshortcut(ba,"RetailMate",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png"),(Object)("RetailMate"),anywheresoftware.b4a.keywords.Common.False,"gtl.retailmate");
 }else {
 //BA.debugLineNum = 244;BA.debugLine="Dim pin, paramsintent As Intent";
_pin = new anywheresoftware.b4a.objects.IntentWrapper();
_paramsintent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 245;BA.debugLine="Dim ph As Phone";
_ph = new anywheresoftware.b4a.phone.Phone();
 // Older launchers: broadcast an install-shortcut intent
_pin.Initialize("","");
_pin.SetComponent("gtl.retailmate/.main");
_paramsintent.Initialize("","");
_paramsintent.PutExtra("android.intent.extra.shortcut.INTENT",(Object)(_pin.getObject()));
_paramsintent.PutExtra("android.intent.extra.shortcut.NAME",(Object)("RetailMate"));
_paramsintent.PutExtra("android.intent.extra.shortcut.ICON",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png").getObject()));
_paramsintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_ph.SendBroadcastIntent(_paramsintent.getObject());
// This message confirms only that the broadcast was sent, not that a shortcut was added.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Shortcut requested"),BA.ObjectToCharSequence("INFO"),ba);
 };
 //BA.debugLineNum = 259;BA.debugLine="End Sub";
return "";
}
/**
 * On SDK versions above 24, the shortcut goes through RequestPinShortcut. On older versions, an
 * INSTALL_SHORTCUT broadcast is sent and a box shows "Shortcut requested". liquor chooses
 * gtl.stockmate with the label "SM Liquor"; otherwise it is gtl.stockmatef with "SM Food". Both
 * use sm8-256c.png from the assets.
 */
public static String  _createshortcut(anywheresoftware.b4a.BA ba,boolean _liquor) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pin = null;
anywheresoftware.b4a.objects.IntentWrapper _paramsintent = null;
anywheresoftware.b4a.phone.Phone _ph = null;
 //BA.debugLineNum = 223;BA.debugLine="Sub CreateShortcut(liquor As Boolean)";
 //BA.debugLineNum = 225;BA.debugLine="If SDKVersion > 24  Then";
if (_sdkversion(ba)>24) { 
 //BA.debugLineNum = 226;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 227;BA.debugLine="RequestPinShortcut(\"StockMateLiquor\", L";
_requestpinshortcut(ba,"StockMateLiquor",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png"),(Object)("SM Liquor"),anywheresoftware.b4a.keywords.Common.False,"gtl.stockmate");
 }else {
 //BA.debugLineNum = 229;BA.debugLine="RequestPinShortcut(\"StockMateFood\", Load";
_requestpinshortcut(ba,"StockMateFood",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png"),(Object)("SM Food"),anywheresoftware.b4a.keywords.Common.False,"gtl.stockmatef");
 };
 }else {
 //BA.debugLineNum = 232;BA.debugLine="Dim pin, paramsintent As Intent";
_pin = new anywheresoftware.b4a.objects.IntentWrapper();
_paramsintent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 233;BA.debugLine="Dim ph As Phone";
_ph = new anywheresoftware.b4a.phone.Phone();
 // Older launchers: broadcast an install-shortcut intent
_pin.Initialize("","");
if (_liquor) { 
_pin.SetComponent("gtl.stockmate/.main");
 }else {
_pin.SetComponent("gtl.stockmatef/.main");
 };
_paramsintent.Initialize("","");
_paramsintent.PutExtra("android.intent.extra.shortcut.INTENT",(Object)(_pin.getObject()));
if (_liquor) { 
_paramsintent.PutExtra("android.intent.extra.shortcut.NAME",(Object)("SM Liquor"));
_paramsintent.PutExtra("android.intent.extra.shortcut.ICON",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png").getObject()));
 }else {
_paramsintent.PutExtra("android.intent.extra.shortcut.NAME",(Object)("SM Food"));
_paramsintent.PutExtra("android.intent.extra.shortcut.ICON",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sm8-256c.png").getObject()));
 };
// The broadcast carries the launch intent, the name and the bitmap icon as extras. The launcher
// decides whether to add the shortcut, and no result comes back.
_paramsintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_ph.SendBroadcastIntent(_paramsintent.getObject());
// This message confirms only that the broadcast was sent, not that a shortcut was added.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Shortcut requested"),BA.ObjectToCharSequence("INFO"),ba);
 };
 //BA.debugLineNum = 243;BA.debugLine="End Sub";
return "";
}
/**
 * Creates gtl.stockmate/files and gtl.stockmatef/files beside this app's folder and skips any that
 * already exist. Each parent folder is made before its files child. A failure stops the remaining
 * steps and is only logged.
 */
public static String  _createstockmatefolders(anywheresoftware.b4a.BA ba) throws Exception{
String _str = "";
 //BA.debugLineNum = 209;BA.debugLine="Sub CreateStockMateFolders()";
 //BA.debugLineNum = 210;BA.debugLine="Try";
try { //BA.debugLineNum = 211;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.sto";
// Stripping "gtl.stockmate_config/files" leaves the parent folder with its trailing slash. For
// example, "/data/user/0/gtl.stockmate_config/files" becomes "/data/user/0/", so appending
// "gtl.stockmate" needs no separator.
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config/files","");
 //BA.debugLineNum = 212;BA.debugLine="If Not(File.Exists(str, \"gtl.stockmate\")) Then";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str,"gtl.stockmate"))) { 
 //BA.debugLineNum = 213;BA.debugLine="File.MakeDir(str, \"gtl.stockmate\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str,"gtl.stockmate");
 };
 //BA.debugLineNum = 215;BA.debugLine="If Not(File.Exists( str & \"gtl.stockmate\", \"file";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str+"gtl.stockmate","files"))) { 
 //BA.debugLineNum = 216;BA.debugLine="File.MakeDir( str & \"gtl.stockmate\", \"files\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str+"gtl.stockmate","files");
 };
 //BA.debugLineNum = 218;BA.debugLine="If Not(File.Exists(str, \"gtl.stockmatef\")) Then";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str,"gtl.stockmatef"))) { 
 //BA.debugLineNum = 219;BA.debugLine="File.MakeDir(str, \"gtl.stockmatef\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str,"gtl.stockmatef");
 };
 //BA.debugLineNum = 221;BA.debugLine="If Not(File.Exists( str & \"gtl.stockmatef\", \"fil";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_str+"gtl.stockmatef","files"))) { 
 //BA.debugLineNum = 222;BA.debugLine="File.MakeDir( str & \"gtl.stockmatef\", \"files\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_str+"gtl.stockmatef","files");
 };
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18); //BA.debugLineNum = 224;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("73866632",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 227;BA.debugLine="End Sub";
return "";
}
/**
 * Removes hf_auth-prefixed files from home_folder first, then from gtl.stockmatef. The listing of
 * home_folder runs before the Try, so a failure there reaches the caller. Later failures are
 * logged and skip the remaining steps.
 */
public static String  _delete_food_auths(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
int _i = 0;
String _filename = "";
String _str = "";
 //BA.debugLineNum = 168;BA.debugLine="Sub Delete_Food_Auths()";
 //BA.debugLineNum = 170;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 171;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 173;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmatef");
 //BA.debugLineNum = 175;BA.debugLine="Try";
try { //BA.debugLineNum = 176;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step5 = 1;
final int limit5 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
 //BA.debugLineNum = 177;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 178;BA.debugLine="If filename.StartsWith(\"hf_auth\") Then";
if (_filename.startsWith("hf_auth")) { 
 //BA.debugLineNum = 179;BA.debugLine="File.Delete(home_folder, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder /*String*/ ,_filename);
 };
 }
};
 //BA.debugLineNum = 183;BA.debugLine="File.MakeDir(\"/\", str.SubString(1))";
anywheresoftware.b4a.keywords.Common.File.MakeDir("/",_str.substring((int) (1)));
 //BA.debugLineNum = 185;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 186;BA.debugLine="For i = 0 To flist.Size - 1";
{
// The folder was ensured by the MakeDir call just before, so this listing reads an existing
// folder.
final int step11 = 1;
final int limit11 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
 //BA.debugLineNum = 187;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 188;BA.debugLine="If filename.StartsWith(\"hf_auth\") Then";
if (_filename.startsWith("hf_auth")) { 
 //BA.debugLineNum = 189;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e16) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e16); //BA.debugLineNum = 193;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72686999",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 196;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes hhnum-prefixed files from home_folder, from the gtl.stockmatef folder, and from
 * Documents/tmp under DirRootExternal. Each location has its own Try, so a failure in one does not
 * stop the next.
 */
public static String  _delete_food_hhnum(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
int _i = 0;
String _filename = "";
String _str = "";
 //BA.debugLineNum = 142;BA.debugLine="Sub Delete_Food_HHNum()";
 //BA.debugLineNum = 144;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 145;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 147;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmatef");
 //BA.debugLineNum = 149;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 150;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 151;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 152;BA.debugLine="Try";
try { //BA.debugLineNum = 153;BA.debugLine="File.Delete(home_folder, filename)";
// This Try covers a single file, so one failed delete is logged and the loop moves on to the next
// file.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder /*String*/ ,_filename);
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11); //BA.debugLineNum = 155;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72752525",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
 }
};
 //BA.debugLineNum = 159;BA.debugLine="Try";
try { //BA.debugLineNum = 160;BA.debugLine="File.MakeDir(\"/\", str.SubString(1))";
// Same root-relative MakeDir as in the liquor variant. It makes sure gtl.stockmatef exists before
// it is listed.
anywheresoftware.b4a.keywords.Common.File.MakeDir("/",_str.substring((int) (1)));
 //BA.debugLineNum = 161;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 162;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step14 = 1;
final int limit14 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
 //BA.debugLineNum = 163;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 164;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 165;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18); //BA.debugLineNum = 167;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72752540",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 171;BA.debugLine="Try";
try { //BA.debugLineNum = 172;BA.debugLine="Dim str As String = File.DirRootExternal & \"/Doc";
// str is reused here for the tmp folder under the external storage root.
_str = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Documents/tmp";
 //BA.debugLineNum = 173;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 174;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step23 = 1;
final int limit23 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
 //BA.debugLineNum = 175;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 176;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 177;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e27) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e27); //BA.debugLineNum = 180;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72752553",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 183;BA.debugLine="End Sub";
return "";
}
/**
 * Removes hh_auth-prefixed files from home_folder first, then from gtl.stockmate. The listing of
 * home_folder runs before the Try, so a failure there reaches the caller. Later failures are
 * logged and skip the remaining steps.
 */
public static String  _delete_liquor_auths(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
String _str = "";
int _i = 0;
String _filename = "";
 //BA.debugLineNum = 120;BA.debugLine="Sub Delete_Liquor_Auths()";
 //BA.debugLineNum = 122;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 123;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 125;BA.debugLine="Try";
try { //BA.debugLineNum = 126;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmate");
 //BA.debugLineNum = 128;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 129;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 130;BA.debugLine="If filename.StartsWith(\"hh_auth\") Then";
if (_filename.startsWith("hh_auth")) { 
 //BA.debugLineNum = 131;BA.debugLine="File.Delete(home_folder, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder /*String*/ ,_filename);
 };
 }
};
 //BA.debugLineNum = 135;BA.debugLine="File.MakeDir(\"/\", str.SubString(1))";
anywheresoftware.b4a.keywords.Common.File.MakeDir("/",_str.substring((int) (1)));
 //BA.debugLineNum = 137;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 138;BA.debugLine="For i = 0 To flist.Size - 1";
{
// The folder was ensured by the MakeDir call just before, so this listing reads an existing
// folder.
final int step11 = 1;
final int limit11 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
 //BA.debugLineNum = 139;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 140;BA.debugLine="If filename.StartsWith(\"hh_auth\") Then";
if (_filename.startsWith("hh_auth")) { 
 //BA.debugLineNum = 141;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e16) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e16); //BA.debugLineNum = 145;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72621463",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 148;BA.debugLine="End Sub";
return "";
}
/**
 * Same three locations and the same error handling as Delete_Food_HHNum, but the second folder is
 * gtl.stockmate.
 */
public static String  _delete_liquor_hhnum(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
int _i = 0;
String _filename = "";
String _str = "";
 //BA.debugLineNum = 94;BA.debugLine="Sub Delete_Liquor_HHNum()";
 //BA.debugLineNum = 96;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 97;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 99;BA.debugLine="Dim str As String = home_folder.Replace(\"gtl.stoc";
_str = mostCurrent._main._home_folder /*String*/ .replace("gtl.stockmate_config","gtl.stockmate");
 //BA.debugLineNum = 101;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 102;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 103;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 104;BA.debugLine="Try";
try { //BA.debugLineNum = 105;BA.debugLine="File.Delete(home_folder, filename)";
// This Try covers a single file, so one failed delete is logged and the loop moves on to the next
// file.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._home_folder /*String*/ ,_filename);
 } 
       catch (Exception e11) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e11); //BA.debugLineNum = 107;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72818061",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
 }
};
 //BA.debugLineNum = 111;BA.debugLine="Try";
try { //BA.debugLineNum = 112;BA.debugLine="File.MakeDir(\"/\", str.SubString(1))";
// MakeDir from "/" with the leading slash cut off creates the target folder from the root. This
// gives ListFiles below a folder to read when the folder does not exist yet, so str must start
// with "/".
anywheresoftware.b4a.keywords.Common.File.MakeDir("/",_str.substring((int) (1)));
 //BA.debugLineNum = 113;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 114;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step14 = 1;
final int limit14 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
 //BA.debugLineNum = 115;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 116;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 117;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18); //BA.debugLineNum = 119;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72818076",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 123;BA.debugLine="Try";
try { //BA.debugLineNum = 124;BA.debugLine="Dim str As String = File.DirRootExternal & \"/Doc";
// str is reused here for the tmp folder under the external storage root.
_str = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Documents/tmp";
 //BA.debugLineNum = 125;BA.debugLine="flist = File.ListFiles(str)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_str);
 //BA.debugLineNum = 126;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step23 = 1;
final int limit23 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
 //BA.debugLineNum = 127;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 128;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 129;BA.debugLine="File.Delete(str, filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_str,_filename);
 };
 }
};
 } 
       catch (Exception e27) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e27); //BA.debugLineNum = 132;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("72818089",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 136;BA.debugLine="End Sub";
return "";
}
/**
 * True only if home_folder holds both a file starting with "hf_auth" and one starting with
 * "hhnum". An empty folder gives false. Only home_folder is checked, not the gtl.stockmatef
 * folder.
 */
public static boolean  _food_auth_exists(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
boolean _hhnum = false;
boolean _auth = false;
int _i = 0;
String _filename = "";
 //BA.debugLineNum = 279;BA.debugLine="Sub Food_Auth_Exists As Boolean";
 //BA.debugLineNum = 281;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 282;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 284;BA.debugLine="Dim hhnum, auth As Boolean";
_hhnum = false;
_auth = false;
 //BA.debugLineNum = 285;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 286;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 287;BA.debugLine="If filename.StartsWith(\"hf_auth\") Then";
if (_filename.startsWith("hf_auth")) { 
 //BA.debugLineNum = 288;BA.debugLine="auth = True";
_auth = anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 290;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 291;BA.debugLine="hhnum = True";
_hhnum = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 //BA.debugLineNum = 294;BA.debugLine="If auth = False Or hhnum = False Then";
if (_auth==anywheresoftware.b4a.keywords.Common.False || _hhnum==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 295;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 297;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 300;BA.debugLine="End Sub";
return false;
}
/**
 * Compares the full version names as strings, so any difference gives true, including an APK older
 * than the installed app. It relies on APK_Exists and IsStockmateInstalled having stored both
 * values first. A variant that neither of them has seen keeps whatever value main held before.
 */
public static boolean  _installrequired(anywheresoftware.b4a.BA ba,boolean _liquor) throws Exception{
 //BA.debugLineNum = 304;BA.debugLine="Sub InstallRequired(liquor As Boolean) As Boolean";
 //BA.debugLineNum = 306;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 307;BA.debugLine="Return Not (liquor_apk_version = liquor_installe";
if (true) return anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._liquor_apk_version /*String*/ ).equals(mostCurrent._main._liquor_installed_version /*String*/ ));
 }else {
 //BA.debugLineNum = 309;BA.debugLine="Return Not (food_apk_version = food_installed_ve";
if (true) return anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._food_apk_version /*String*/ ).equals(mostCurrent._main._food_installed_version /*String*/ ));
 };
 //BA.debugLineNum = 311;BA.debugLine="End Sub";
return false;
}
/**
 * Compares the full retail version names as strings, so any difference gives true. It relies on
 * Retail_APK_Exists and IsRetailmateInstalled having stored both values first.
 */
public static boolean  _installretailrequired(anywheresoftware.b4a.BA ba) throws Exception{
 //BA.debugLineNum = 314;BA.debugLine="Sub InstallRetailRequired As Boolean";
 //BA.debugLineNum = 315;BA.debugLine="Return Not (retail_apk_version = retail_installed";
if (true) return anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._retail_apk_version /*String*/ ).equals(mostCurrent._main._retail_installed_version /*String*/ ));
 //BA.debugLineNum = 316;BA.debugLine="End Sub";
return false;
}
/**
 * True when ObjectToNumber accepts sx. The converted value is thrown away, and any conversion
 * exception yields false.
 */
public static boolean  _isnumeric(anywheresoftware.b4a.BA ba,Object _sx) throws Exception{
double _t = 0;
 //BA.debugLineNum = 262;BA.debugLine="Sub IsNumeric(sx As Object) As Boolean";
 //BA.debugLineNum = 263;BA.debugLine="Try";
try { //BA.debugLineNum = 264;BA.debugLine="Dim t As Double";
_t = 0;
 //BA.debugLineNum = 265;BA.debugLine="t = sx";
_t = BA.ObjectToNumber(_sx)*1;
 } 
       catch (Exception e6) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e6); //BA.debugLineNum = 267;BA.debugLine="Return False";
// The exception is recorded as LastException but is not logged.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 270;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 271;BA.debugLine="End Sub";
return false;
}
/**
 * Scans the installed packages for gtl.retailmate and stores its versionName in
 * retail_installed_version as a side effect. An empty package list returns false.
 */
public static boolean  _isretailmateinstalled(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _package_manager = null;
anywheresoftware.b4a.objects.collections.List _installedpackages = null;
int _i = 0;
boolean _found = false;
 //BA.debugLineNum = 195;BA.debugLine="Sub IsRetailmateInstalled As Boolean";
 //BA.debugLineNum = 196;BA.debugLine="Dim package_manager As PackageManager";
_package_manager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
 //BA.debugLineNum = 197;BA.debugLine="Dim installedPackages As List";
_installedpackages = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 198;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 199;BA.debugLine="installedPackages = package_manager.GetInstalledP";
_installedpackages = _package_manager.GetInstalledPackages();
 //BA.debugLineNum = 200;BA.debugLine="Dim found As Boolean";
_found = false;
 //BA.debugLineNum = 201;BA.debugLine="For i = 0 To installedPackages.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_installedpackages.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 202;BA.debugLine="If installedPackages.Get(i) = \"gtl.retailmate\" T";
if ((_installedpackages.Get(_i)).equals((Object)("gtl.retailmate"))) {
mostCurrent._main._retail_installed_version /*String*/  = _package_manager.GetVersionName("gtl.retailmate");
_found = anywheresoftware.b4a.keywords.Common.True;};
 }
};
 //BA.debugLineNum = 205;BA.debugLine="Return found";
if (true) return _found;
 //BA.debugLineNum = 206;BA.debugLine="End Sub";
return false;
}
/**
 * Scans every installed package for gtl.stockmate when liquor is true, otherwise for
 * gtl.stockmatef. As a side effect it stores that package's versionName in main and leaves the
 * other variant's version untouched. An empty package list returns false.
 */
public static boolean  _isstockmateinstalled(anywheresoftware.b4a.BA ba,boolean _liquor) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _package_manager = null;
anywheresoftware.b4a.objects.collections.List _installedpackages = null;
int _i = 0;
boolean _found = false;
 //BA.debugLineNum = 163;BA.debugLine="Sub IsStockmateInstalled(liquor As Boolean) As Bool";
 //BA.debugLineNum = 164;BA.debugLine="Dim package_manager As PackageManager";
_package_manager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
 //BA.debugLineNum = 165;BA.debugLine="Dim installedPackages As List";
_installedpackages = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 166;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 167;BA.debugLine="installedPackages = package_manager.GetInstalledP";
_installedpackages = _package_manager.GetInstalledPackages();
 //BA.debugLineNum = 168;BA.debugLine="Dim found As Boolean";
_found = false;
 //BA.debugLineNum = 169;BA.debugLine="For i = 0 To installedPackages.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_installedpackages.getSize()-1);
// The liquor test is repeated for every package, and only the chosen variant's package name can
// set found.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 170;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 171;BA.debugLine="If installedPackages.Get(i) = \"gtl.stockmate\" Th";
if ((_installedpackages.Get(_i)).equals((Object)("gtl.stockmate"))) {
mostCurrent._main._liquor_installed_version /*String*/  = _package_manager.GetVersionName("gtl.stockmate");
_found = anywheresoftware.b4a.keywords.Common.True;};
 }else {
 //BA.debugLineNum = 173;BA.debugLine="If installedPackages.Get(i) = \"gtl.stockmatef\"";
if ((_installedpackages.Get(_i)).equals((Object)("gtl.stockmatef"))) {
mostCurrent._main._food_installed_version /*String*/  = _package_manager.GetVersionName("gtl.stockmatef");
_found = anywheresoftware.b4a.keywords.Common.True;};
 };
 }
};
 //BA.debugLineNum = 177;BA.debugLine="Return found";
if (true) return _found;
 //BA.debugLineNum = 178;BA.debugLine="End Sub";
return false;
}
/**
 * True only if home_folder holds both a file starting with "hh_auth" and one starting with
 * "hhnum". An empty folder gives false.
 */
public static boolean  _liquor_auth_exists(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _flist = null;
boolean _hhnum = false;
boolean _auth = false;
int _i = 0;
String _filename = "";
 //BA.debugLineNum = 252;BA.debugLine="Sub Liquor_Auth_Exists As Boolean";
 //BA.debugLineNum = 254;BA.debugLine="Dim flist As List";
_flist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 255;BA.debugLine="flist = File.ListFiles(home_folder)";
_flist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._home_folder /*String*/ );
 //BA.debugLineNum = 257;BA.debugLine="Dim hhnum, auth As Boolean";
_hhnum = false;
_auth = false;
 //BA.debugLineNum = 258;BA.debugLine="For i = 0 To flist.Size - 1";
{
final int step4 = 1;
final int limit4 = (int) (_flist.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 259;BA.debugLine="Dim filename As String = flist.Get(i)";
_filename = BA.ObjectToString(_flist.Get(_i));
 //BA.debugLineNum = 260;BA.debugLine="If filename.StartsWith(\"hh_auth\") Then";
if (_filename.startsWith("hh_auth")) { 
 //BA.debugLineNum = 261;BA.debugLine="auth = True";
_auth = anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 263;BA.debugLine="If filename.StartsWith(\"hhnum\") Then";
if (_filename.startsWith("hhnum")) { 
 //BA.debugLineNum = 264;BA.debugLine="hhnum = True";
_hhnum = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 //BA.debugLineNum = 267;BA.debugLine="If auth = False Or hhnum = False Then";
if (_auth==anywheresoftware.b4a.keywords.Common.False || _hhnum==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 268;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 270;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 272;BA.debugLine="End Sub";
return false;
}
/**
 * Returns the longest leading run that IsNumber accepts, the whole input included. The uninstall
 * checks use it to compare versions by their numeric head.
 */
public static String  _majorversion(anywheresoftware.b4a.BA ba,String _full_version) throws Exception{
String _major_version = "";
int _i = 0;
 //BA.debugLineNum = 319;BA.debugLine="Sub MajorVersion(full_version As String) As String";
 //BA.debugLineNum = 320;BA.debugLine="Dim major_version As String = \"\"";
_major_version = "";
 //BA.debugLineNum = 321;BA.debugLine="For i = 1 To full_version.Length";
{
final int step2 = 1;
final int limit2 = (int) (_full_version.length());
// Prefixes of length 1 up to the whole string are tested in turn, and the first one IsNumber
// rejects ends the scan. For "12a", "1" and "12" are numeric, giving "12"; "12" gives "12".
// For "v2", "v" fails at once, giving "". Empty input skips the loop and returns "".
for (_i = (int) (1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
 //BA.debugLineNum = 322;BA.debugLine="If IsNumber(full_version.SubString2(0,i)) Then";
if (anywheresoftware.b4a.keywords.Common.IsNumber(_full_version.substring((int) (0),_i))) { 
 //BA.debugLineNum = 323;BA.debugLine="major_version = full_version.SubString2(0,i)";
_major_version = _full_version.substring((int) (0),_i);
 }else {
 //BA.debugLineNum = 325;BA.debugLine="Return major_version";
if (true) return _major_version;
 };
 }
};
 //BA.debugLineNum = 328;BA.debugLine="End Sub";
return _major_version;
}
/**
 * Empty, so this module declares no process-wide variables.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 14;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
/**
 * Pins a launcher shortcut that opens package_name/.main, using ShortcutManagerCompat. When
 * pinning is reported as unsupported, nothing happens and no message is shown. With update true,
 * the shortcut with the same id is updated and the result is logged. Otherwise a pin request is
 * made with no callback intent. Every caller here passes update False.
 */
public static String  _requestpinshortcut(anywheresoftware.b4a.BA ba,String _id,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,Object _shortlabel,boolean _update,String _package_name_) throws Exception{
anywheresoftware.b4j.object.JavaObject _app = null;
anywheresoftware.b4j.object.JavaObject _shortcutmanager = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4j.object.JavaObject _shortcut = null;
anywheresoftware.b4a.objects.collections.List _l = null;
 //BA.debugLineNum = 133;BA.debugLine="Sub RequestPinShortcut (id As String, icon As Bitm";
 //BA.debugLineNum = 134;BA.debugLine="Dim app As JavaObject";
_app = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 135;BA.debugLine="app.InitializeContext";
_app.InitializeContext(ba.processBA == null ? ba : ba.processBA);
 //BA.debugLineNum = 136;BA.debugLine="Dim shortcutManager As JavaObject";
_shortcutmanager = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 137;BA.debugLine="shortcutManager.InitializeStatic(\"androidx.core.co";
_shortcutmanager.InitializeStatic("androidx.core.content.pm.ShortcutManagerCompat");
 //BA.debugLineNum = 138;BA.debugLine="If shortcutManager.RunMethod(\"isRequestPinShortcu";
if (BA.ObjectToBoolean(_shortcutmanager.RunMethod("isRequestPinShortcutSupported",new Object[]{(Object)(_app.getObject())}))) {
 //BA.debugLineNum = 140;BA.debugLine="Dim builder As JavaObject";
_builder = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 141;BA.debugLine="builder.InitializeNewInstance(\"androidx.core.con";
_builder.InitializeNewInstance("androidx.core.content.pm.ShortcutInfoCompat.Builder",new Object[]{(Object)(_app.getObject()),(Object)(_id)});
 //BA.debugLineNum = 143;BA.debugLine="builder.RunMethod(\"setShortLabel\", Array(shortLab";
_builder.RunMethod("setShortLabel",new Object[]{_shortlabel});
 //BA.debugLineNum = 144;BA.debugLine="builder.RunMethod(\"setIcon\", Array(CreateIconFrom";
_builder.RunMethod("setIcon",new Object[]{_createiconfrombitmap(ba,_icon)});
 //BA.debugLineNum = 147;BA.debugLine="Dim intent1 As Intent";
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 148;BA.debugLine="intent1.Initialize(intent1.ACTION_MAIN, \"\")";
_intent1.Initialize(_intent1.ACTION_MAIN,"");
 //BA.debugLineNum = 149;BA.debugLine="intent1.SetComponent(package_name & \"/.main\")";
_intent1.SetComponent(_package_name_+"/.main");
 //BA.debugLineNum = 150;BA.debugLine="builder.RunMethod(\"setIntent\", Array(intent1))"
_builder.RunMethod("setIntent",new Object[]{(Object)(_intent1.getObject())});
 //BA.debugLineNum = 153;BA.debugLine="Dim shortcut As JavaObject = builder.RunMethod(\"";
_shortcut = new anywheresoftware.b4j.object.JavaObject();
// build() needs a non-empty short label and an intent, so the setShortLabel and setIntent calls
// above must stay before it.
_shortcut = (anywheresoftware.b4j.object.JavaObject) _shortcut.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _builder.RunMethod("build",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLineNum = 154;BA.debugLine="If update Then";
if (_update) { 
 //BA.debugLineNum = 155;BA.debugLine="Dim l As List = Array(shortcut)";
_l = new anywheresoftware.b4a.objects.collections.List();
// updateShortcuts takes a list, so the single shortcut is wrapped in one.
_l = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_shortcut.getObject())});
 //BA.debugLineNum = 156;BA.debugLine="Log(\"Update successfully? \" & shortcutManager.Run";
anywheresoftware.b4a.keywords.Common.LogImpl("73276819","Update successfully? "+BA.ObjectToString(_shortcutmanager.RunMethod("updateShortcuts",new Object[]{(Object)(_app.getObject()),(Object)(_l.getObject())})),0);
 }else {
 //BA.debugLineNum = 158;BA.debugLine="shortcutManager.RunMethod(\"requestPinShortcut\",";
_shortcutmanager.RunMethod("requestPinShortcut",new Object[]{(Object)(_app.getObject()),(Object)(_shortcut.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Null)});
 };
 };
 //BA.debugLineNum = 161;BA.debugLine="End Sub";
return "";
}
/**
 * Same as APK_Exists, but for retailmate.apk and retail_apk_version. Call this before
 * InstallRetailRequired or UninstallRetailRequired. A null archive result leaves the version
 * unchanged, while the return value still follows File.Exists.
 */
public static boolean  _retail_apk_exists(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _app = null;
anywheresoftware.b4j.object.JavaObject _mpackageinfo = null;
anywheresoftware.b4j.object.JavaObject _package_manager = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLineNum = 73;BA.debugLine="Sub Retail_APK_Exists As Boolean";
 //BA.debugLineNum = 76;BA.debugLine="Dim app, MPackageInfo, package_manager, JO As Jav";
_app = new anywheresoftware.b4j.object.JavaObject();
_mpackageinfo = new anywheresoftware.b4j.object.JavaObject();
_package_manager = new anywheresoftware.b4j.object.JavaObject();
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 77;BA.debugLine="app.InitializeContext";
_app.InitializeContext(ba.processBA != null ? ba.processBA : ba);
 //BA.debugLineNum = 79;BA.debugLine="package_manager = app.RunMethodJO(\"getPackageMana";
_package_manager = _app.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLineNum = 80;BA.debugLine="JO = package_manager.RunMethod(\"getPackageArchiveInf";
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _package_manager.RunMethod("getPackageArchiveInfo",new Object[]{(Object)(mostCurrent._main._home_folder+"/retailmate.apk"),(Object)(0)}));
 //BA.debugLineNum = 81;BA.debugLine="If JO.IsInitialized Then";
if (_jo.IsInitialized()) { 
 //BA.debugLineNum = 83;BA.debugLine="retail_apk_version = JO.GetField(\"versionName\")";
mostCurrent._main._retail_apk_version /*String*/  = BA.ObjectToString(_jo.GetField("versionName"));
 };
 //BA.debugLineNum = 87;BA.debugLine="Return File.Exists( home_folder, \"retailmate.apk\")";
if (true) return anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder /*String*/ ,"retailmate.apk");
 //BA.debugLineNum = 88;BA.debugLine="End Sub";
return false;
}
/**
 * Reads Build.VERSION.SDK_INT through reflection. The shortcut methods compare the result against
 * 24.
 */
public static int  _sdkversion(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
 //BA.debugLineNum = 20;BA.debugLine="Sub SDKVersion As Int";
 //BA.debugLineNum = 21;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 22;BA.debugLine="Return r.GetStaticField(\"android.os.Build$VERSION";
if (true) return (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
 //BA.debugLineNum = 23;BA.debugLine="End Sub";
return 0;
}
/**
 * The values go straight to View.setPadding, which takes pixels, so callers must convert dip
 * values first.
 */
public static String  _setpadding(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _l,int _t,int _r,int _b) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLineNum = 35;BA.debugLine="Sub SetPadding (v As View, l As Int, t As Int, r A";
 //BA.debugLineNum = 36;BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 37;BA.debugLine="jo = v";
_jo = (anywheresoftware.b4j.object.JavaObject) _jo.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject());
 //BA.debugLineNum = 38;BA.debugLine="jo.RunMethod(\"setPadding\", Array(l, t, r, b))";
_jo.RunMethod("setPadding",new Object[]{(Object)(_l),(Object)(_t),(Object)(_r),(Object)(_b)});
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return "";
}
/**
 * True when the numeric heads from MajorVersion differ. For example, "12a" against "13a" gives
 * "12" and "13", so the result is true. Two inputs that both yield "" compare equal and give
 * false. APK_Exists and IsStockmateInstalled must already have filled both version globals for the
 * chosen variant.
 */
public static boolean  _uninstallrequired(anywheresoftware.b4a.BA ba,boolean _liquor) throws Exception{
 //BA.debugLineNum = 338;BA.debugLine="Sub UninstallRequired(liquor As Boolean) As Boolea";
 //BA.debugLineNum = 339;BA.debugLine="If liquor Then";
if (_liquor) { 
 //BA.debugLineNum = 340;BA.debugLine="Return Not (MajorVersion(liquor_apk_version) = Ma";
if (true) return anywheresoftware.b4a.keywords.Common.Not((_majorversion(ba,mostCurrent._main._liquor_apk_version /*String*/ )).equals(_majorversion(ba,mostCurrent._main._liquor_installed_version /*String*/ )));
 }else {
 //BA.debugLineNum = 342;BA.debugLine="Return Not (MajorVersion(food_apk_version) = Majo";
if (true) return anywheresoftware.b4a.keywords.Common.Not((_majorversion(ba,mostCurrent._main._food_apk_version /*String*/ )).equals(_majorversion(ba,mostCurrent._main._food_installed_version /*String*/ )));
 };
 //BA.debugLineNum = 344;BA.debugLine="End Sub";
return false;
}
/**
 * Compares the numeric heads of the retail versions from MajorVersion. If both give "", they count
 * as equal and the result is false.
 */
public static boolean  _uninstallretailrequired(anywheresoftware.b4a.BA ba) throws Exception{
 //BA.debugLineNum = 347;BA.debugLine="Sub UninstallRetailRequired As Boolean";
 //BA.debugLineNum = 348;BA.debugLine="Return Not (MajorVersion(retail_apk_version) = Ma";
if (true) return anywheresoftware.b4a.keywords.Common.Not((_majorversion(ba,mostCurrent._main._retail_apk_version /*String*/ )).equals(_majorversion(ba,mostCurrent._main._retail_installed_version /*String*/ )));
 //BA.debugLineNum = 349;BA.debugLine="End Sub";
return false;
}
}
