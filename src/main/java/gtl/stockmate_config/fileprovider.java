/*
 * Keeps a "shared" folder under the app's internal directory and turns a file name in it into a
 * content URI through androidx FileProvider, so that another app can be given that file.
 * _initialize must run first: it stores the BA used as the Context and creates the folder.
 * _getfileuri only builds the path and does not check that the file exists.
 */
package gtl.stockmate_config;

import anywheresoftware.b4a.BA;

/**
 * Class module: a folder that other apps may read through androidx.core's FileProvider, whose
 * authority is the package name and ".provider".
 */
public class fileprovider {
    private BA ba;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _f = null;
anywheresoftware.b4j.object.JavaObject _provider = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
_f = new anywheresoftware.b4j.object.JavaObject();
_f.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedfolder),(Object)(_filename)});
_provider = new anywheresoftware.b4j.object.JavaObject();
_provider.InitializeStatic("androidx.core.content.FileProvider");
return _provider.RunMethod("getUriForFile",new Object[]{_ctxt.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_f.getObject()});
}
}
