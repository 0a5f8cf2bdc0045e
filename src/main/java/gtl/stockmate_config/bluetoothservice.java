/*
 * Android service that owns one Bluetooth Serial object and two status strings that main reads. On
 * create it initializes the Serial under the event name "serial1" and records this adapter's name
 * in _thisdevice. On start it listens for a connection and sets _btstatus, and each later status
 * change calls main's UpdateUI so the screen follows. Destroy stops listening and clears the
 * status. Every event and CallSubNew goes through the static processBA, so onCreate must build it
 * before raising service_create.
 */
package gtl.stockmate_config;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * Service module: listens for the back office's Bluetooth serial connection and keeps this
 * device's Bluetooth name and the link status for main's UpdateUI.
 */
public class bluetoothservice extends android.app.Service {
    public static bluetoothservice mostCurrent;
    public static BA processBA;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public static anywheresoftware.b4a.objects.Serial _serial1 = null;
    public static String _thisdevice = "";
    public static String _btstatus = "";
    public gtl.stockmate_config.main _main = null;

    public static Class<?> getObject() {
        return bluetoothservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first service created in this process builds it; a
        // service created again after destroy reuses the same one.
        if (processBA == null) {
            processBA = new BA(this, null, null, "gtl.stockmate_config", "gtl.stockmate_config.bluetoothservice");
            processBA.loadHtSubs(this.getClass());
            main.initializeProcessGlobals();
        }
        BA.LogInfo("** Service (bluetoothservice) Create **");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (bluetoothservice) Start **");
        processBA.raiseEvent(null, "service_start");
        // START_NOT_STICKY: if the process is killed, Android does not restart this service by
        // itself.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (bluetoothservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static String  _process_globals() throws Exception{
_serial1 = new anywheresoftware.b4a.objects.Serial();
_thisdevice = "";
_btstatus = "";
return "";
}
public static String  _service_create() throws Exception{
_serial1.Initialize("serial1");
_thisdevice = _serial1.getName();
return "";
}
public static String  _service_start() throws Exception{
try {
// Listen can throw, for example when the adapter cannot listen; the catch logs the exception and
// sets the status that main then shows as "Bluetooth not started".
_serial1.Listen(processBA);
_btstatus = "Waiting for connection";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("0","Listen: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_btstatus = "Bluetooth not started";
 };
// UpdateUI is called whether or not listening began, so main shows either outcome.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"UpdateUI");
return "";
}
/**
 * Raised through the "serial1" event name given at Initialize when an incoming connection succeeds
 * or fails.
 */
public static String  _serial1_connected(boolean _success) throws Exception{
if (_success) { 
_btstatus = "Connected";
 }else {
_btstatus = "Connection failed";
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"UpdateUI");
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the listening socket and clears the status, so a later start begins from an empty status.
_serial1.StopListening();
_btstatus = "";
return "";
}
}
