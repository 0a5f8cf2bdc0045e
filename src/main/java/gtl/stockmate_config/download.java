/*
 * Shows a screen that lists versions of two app packages held on an SFTP server and downloads a
 * chosen version, together with this device's authorisation files, into the main home folder.
 * onCreate waits for the first layout pass, then creates the view wrappers (_globals), sizes them
 * (_activity_create) and fills the two version spinners (_activity_resume). The two buttons start
 * _get_stockmate and _get_retailmate. Each of the three subs is a resumable state machine: it
 * issues one SFTP list or download, returns at WaitFor, and carries on from a later state when the
 * completion event arrives. The subs share the static mostCurrent and processBA, the one SFTP
 * wrapper and the static _download_success flag.
 */
package gtl.stockmate_config;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class download extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that static code and the subs reach views through. onCreate and onResume set
	 * it, and onPause clears it unless dontPause is set, so while the activity is paused it may be
	 * null.
	 */
	public static download mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero width. After that, later polls of the same
	 * runnable stop at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout clears it right
	 * after raising that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the instance is not finishing, so that a later onCreate can finish the
     * older instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means not yet looked up, and the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _hhlabel = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _hhnumedittext = null;
public anywheresoftware.b4a.objects.SFtpWrapper _mysftp = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Text size in points shared by all the views on this screen, computed in _activity_create from
 * the screen size.
 */
public static int _buttontextsize = 0;
/**
 * Reset to true at the start of each download sub and set to false by any failed step. Its value
 * decides which closing branch the sub takes.
 */
public static boolean _download_success = false;
public anywheresoftware.b4a.objects.LabelWrapper _stockmatereleaselabel = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _stockmateversioncombobox = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ftpstockmatebutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _retailmatereleaselabel = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _retailmateversioncombobox = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ftpretailmatebutton = null;
public gtl.stockmate_config.main _main = null;
public gtl.stockmate_config.amendments _amendments = null;
public gtl.stockmate_config.security _security = null;
public gtl.stockmate_config.utils _utils = null;
public gtl.stockmate_config.bluetoothservice _bluetoothservice = null;
public gtl.stockmate_config.constants _constants = null;
public gtl.stockmate_config.xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process-wide BA and the device scale are set up only by the first create in the
        // process. A later create instead finishes any older instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "gtl.stockmate_config", "gtl.stockmate_config.download");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (download).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout raises activity_resume, so events
        // that need a live activity are held until then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak reference to the old instance's activity BA. afterFirstLayout replaces it
        // once the new layout exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the 5 ms layout poll only when this call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

/**
 * Polls on the UI handler until the root layout has a real size, because LoadLayout in
 * activity_create needs the final width and height.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of 0 means no layout pass has run yet, so the runnable reposts itself and tries
		// again 5 ms later.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixes the layout params to the measured size so that the layout keeps those dimensions
		// from then on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the per-activity BA and raises the create and resume events in order. It does nothing if
 * another instance has become current since the poll was posted.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "gtl.stockmate_config", "gtl.stockmate_config.download");
    // Other components find the live activity through this weak reference, which does not keep a
    // finished activity alive.
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "gtl.stockmate_config.download", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals, then activity globals, must run before activity_create, because _globals
    // creates the wrappers that LoadLayout later binds to views.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (download) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler may have started another instance, so resume is raised only
		// if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (download) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invalidates the options menu through reflection so that the menu is rebuilt from the
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Creates the list on first use. Items are kept in insertion order and duplicates are
		// allowed; each becomes one menu entry.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu building entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, the method returns false and no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem mm = menu.add(mi.title);
			if (mi.drawable != null)
				mm.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mm, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises "<eventName in lower case>_click" with the item title as the sender.
			mm.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Turns the home button press into the activity_actionbarhomeclick event. It is enabled only
    // when that handler exists.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }    
    return super.onOptionsItemSelected(item);
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the focus flag, but only if that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged")) 
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives callers the Class object of this activity, for example to start it with an intent.
     */
    public static Class<?> getObject() {
		return download.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handed to activity_keypress through a posted
			// runnable, and the key is reported as handled at once. Other keys are handled inline.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// The key is consumed if the handler returns true or nothing. Otherwise the key
				// goes on to the default handling below.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key. A false result lets the
			// platform see it.
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Ignores a pause of an instance that never finished its first layout, or of one that is
        // no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		// Closes any open message boxes before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (download) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (download) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembers this instance unless it is finishing, so that a recreated instance can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than inline, and only if this instance
        	// is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if another instance became current, or the activity paused again,
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (download) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the result to processBA first, then gives the hooks the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which recreates every view wrapper field for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing each name with
        // whether the grant equals PERMISSION_GRANTED. For two permissions where only the first
        // was granted, the events carry (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] param = new Object[]{permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals of the main class in this package through
                // reflection. Any failure is rethrown as a RuntimeException, which stops the
                // create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Binds the views of the "download" layout to the wrappers that _globals created. Before this call
// the wrappers are not attached to any view.
mostCurrent._activity.LoadLayout("download",mostCurrent.activityBA);
// Divides the approximate screen size by 4.5 and multiplies by 16, then truncates. For example,
// 4.5 gives 16 and 7 gives 1.5555556 × 16 = 24.89, which truncates to 24.
_buttontextsize = (int)((float)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()/4.5)*16.0F);
mostCurrent._stockmateversioncombobox.setTextSize((float) (_buttontextsize));
mostCurrent._stockmatereleaselabel.setTextSize((float) (_buttontextsize));
mostCurrent._retailmateversioncombobox.setTextSize((float) (_buttontextsize));
mostCurrent._retailmatereleaselabel.setTextSize((float) (_buttontextsize));
mostCurrent._hhlabel.setTextSize((float) (_buttontextsize));
mostCurrent._hhnumedittext.setTextSize((float) (_buttontextsize));
mostCurrent._ftpstockmatebutton.setTextSize((float) (_buttontextsize));
mostCurrent._ftpretailmatebutton.setTextSize((float) (_buttontextsize));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

public static void  _activity_resume() throws Exception{
// The parent is null, but parent.mostCurrent inside the sub reads a static field, so Java resolves
// it without dereferencing null. Each resume runs the whole listing again.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Fills the two version spinners and restores the saved handheld number. It runs three SFTP
 * listings in turn, each waited for, all inside one catch scope.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(gtl.stockmate_config.download parent) {
this.parent = parent;
}
gtl.stockmate_config.download parent;
/**
 * Used as the loop counter by all three loops in this sub.
 */
int _i = 0;
String _stockmateapkfolder = "";
String _retailmateapkfolder = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper _folder = null;
/**
 * Each step/limit pair holds the bounds of one loop, so that a loop can continue after the sub is
 * resumed.
 */
int step3;
int limit3;
int step26;
int limit26;
int step43;
int limit43;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Every case sets the next state and breaks back to the switch. The method returns at a
    // WaitFor and at state -1, and resumes from the state stored before returning.
    while (true) {
        try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_i = (int) (0);
if (true) break;

case 1:
this.state = 60;
// Exceptions raised from here on send the sub to state 59, which logs the exception and ends the
// sub.
this.catchState = 59;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 59;
if (true) break;

case 4:
// look for a stored handheld number marker file (hhnum1 .. hhnum50)
this.state = 13;
this.step3 = 1;
this.limit3 = (int) (50);
_i = 1;
this.state = 61;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Checks hhnum1 to hhnum50 in order in the home folder and stops at the first match. For example,
// if only hhnum7 exists, passes 1 to 6 set the text to 1 and pass 7 sets it to 7.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._home_folder,"hhnum"+BA.NumberToString(_i))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Moving to state 13 leaves the loop at the first marker found.
parent.mostCurrent._hhnumedittext.setText(BA.ObjectToCharSequence(_i));
this.state = 13;
 if (true) break;

case 11:
this.state = 12;
// When no marker matches, the field keeps 1. A later match overwrites it.
parent.mostCurrent._hhnumedittext.setText(BA.ObjectToCharSequence(1));
 if (true) break;

case 12:
this.state = 62;
 if (true) break;

case 13:
this.state = 14;
_stockmateapkfolder = parent.mostCurrent._constants._greyeyehomefolder+"/APK/StockMate";
_retailmateapkfolder = parent.mostCurrent._constants._greyeyehomefolder+"/APK/RetailMate";
// Uses the account, address and port held in _constants, and raises its events under the prefix
// mySFTP.
parent.mostCurrent._mysftp.Initialize(processBA,"mySFTP",parent.mostCurrent._constants._greyeyeusername,parent.mostCurrent._constants._greyeyepassword,parent.mostCurrent._constants._greyeyeaddress,parent.mostCurrent._constants._greyeyeport);
// Host keys are recorded in sshkeys.txt in the home folder. _mysftp_promptyesno checks that same
// file.
parent.mostCurrent._mysftp.SetKnownHostsStore(parent.mostCurrent._main._home_folder,"sshkeys.txt");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Connecting to Stonebridge server"));
// Lists the server root first, as a connection check.
parent.mostCurrent._mysftp.List(processBA,"/");
// The sub returns here and resumes at state 63. Its result array holds the listcompleted
// arguments: path, success, folders and files.
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_listcompleted", processBA, this, null);
this.state = 63;
return;
case 63:
this.state = 14;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 14:
this.state = 57;
// A root listing with fewer than two folders is treated as a failed connection. The sub then skips
// both version listings and jumps to state 57.
if (_folders.length<2) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 57;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Could not connect to server"),BA.ObjectToCharSequence("Error"),processBA);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Checking available versions"));
parent.mostCurrent._mysftp.List(processBA,_stockmateapkfolder);
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_listcompleted", processBA, this, null);
this.state = 64;
return;
case 64:
this.state = 19;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
// The spinner is cleared before refilling, so a second resume does not duplicate entries.
parent.mostCurrent._stockmateversioncombobox.Clear();
 if (true) break;

case 19:
this.state = 40;
// An empty folder list leaves the spinner empty, and the sub moves straight on to the second
// listing.
if (_folders.length>0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 39;
this.step26 = -1;
this.limit26 = (int) (0);
// Walks the folders from last to first. For example, [".", "..", "v1", "v2"] adds "v2" and then
// "v1", so the newest-sorted name appears first if the server sorts ascending.
_i = (int) (_folders.length-1);
this.state = 65;
if (true) break;

case 24:
this.state = 25;
_folder = new anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper();
_folder = _folders[_i];
if (true) break;

case 25:
this.state = 38;
// Skips the "." and ".." directory entries.
if ((_folder.getName().equals(".") == false) && (_folder.getName().equals("..") == false)) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
// development builds are only listed on dev devices
this.state = 37;
if (parent.mostCurrent._main._dev) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 37;
parent.mostCurrent._stockmateversioncombobox.Add(BA.ObjectToCharSequence(_folder.getName()));
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
// On devices where _dev is false, names starting with "dev" are dropped. For example, "dev_2" is
// hidden and "v2" is shown.
if (anywheresoftware.b4a.keywords.Common.Not(_folder.getName().startsWith("dev"))) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.mostCurrent._stockmateversioncombobox.Add(BA.ObjectToCharSequence(_folder.getName()));
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 66;
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 41;
// The progress dialog shown for the first listing stays open during this second listing. No dev
// filter is applied to these folders.
parent.mostCurrent._mysftp.List(processBA,_retailmateapkfolder);
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_listcompleted", processBA, this, null);
this.state = 67;
return;
case 67:
this.state = 41;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
parent.mostCurrent._retailmateversioncombobox.Clear();
 if (true) break;

case 41:
this.state = 52;
if (_folders.length>0) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 51;
this.step43 = -1;
this.limit43 = (int) (0);
_i = (int) (_folders.length-1);
this.state = 68;
if (true) break;

case 46:
this.state = 47;
_folder = new anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper();
_folder = _folders[_i];
if (true) break;

case 47:
this.state = 50;
if ((_folder.getName().equals(".") == false) && (_folder.getName().equals("..") == false)) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
parent.mostCurrent._retailmateversioncombobox.Add(BA.ObjectToCharSequence(_folder.getName()));
 if (true) break;

case 50:
this.state = 69;
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 53:
this.state = 56;
// An empty second spinner shows a blocking error. An empty first spinner shows no message.
if (parent.mostCurrent._retailmateversioncombobox.getSize()==0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to locate any RetailMate versions on the server"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 60;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

// Reached through catchState after any exception in the guarded states. It logs LastException and
// then ends the sub.
case 59:
this.state = 60;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("76291521",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 60:
this.state = -1;
this.catchState = 0;
if (true) break;

case 61:
this.state = 13;
// The loop test works for both step directions. This loop counts up while _i <= 50.
if ((this.step3 > 0 && _i <= this.limit3) || (this.step3 < 0 && _i >= this.limit3)) this.state = 6;
if (true) break;

case 62:
this.state = 61;
// Increments the counter, then retests in state 61.
_i = ((int)(0 + _i + step3)) ;
 if (true) break;

case 65:
this.state = 39;
if ((this.step26 > 0 && _i <= this.limit26) || (this.step26 < 0 && _i >= this.limit26)) this.state = 24;
if (true) break;

case 66:
this.state = 65;
_i = ((int)(0 + _i + step26)) ;
 if (true) break;

case 68:
this.state = 51;
if ((this.step43 > 0 && _i <= this.limit43) || (this.step43 < 0 && _i >= this.limit43)) this.state = 46;
if (true) break;

case 69:
this.state = 68;
_i = ((int)(0 + _i + step43)) ;
 if (true) break;
            }
        } 
        catch (Exception e) {
            // With catchState 0 there is no handler, so the exception propagates. Otherwise the
            // sub jumps to the handler state with the exception stored for LastException.
            if (catchState == 0) { 
                throw e;} 
            
            state = catchState; 
			processBA.setLastException(e);
        } 
    }
}
}

/**
 * Starts the second package download. The sub runs until its first WaitFor and then returns to the
 * click.
 */
public static String  _ftpretailmatebutton_click() throws Exception{
_get_retailmate();
return "";
}
/**
 * Starts the first package download, which checks the handheld number first.
 */
public static String  _ftpstockmatebutton_click() throws Exception{
_get_stockmate();
return "";
}

public static void  _get_retailmate() throws Exception{
// As in _activity_resume, a null parent is enough because the sub only reads static members
// through it.
ResumableSub_get_retailmate rsub = new ResumableSub_get_retailmate(null);
rsub.resume(processBA, null);
}
/**
 * Downloads one authorisation file and one program for the selected version, waiting for each
 * transfer. There is no catch state here, so an exception thrown by resume reaches its caller.
 */
public static class ResumableSub_get_retailmate extends BA.ResumableSub {
public ResumableSub_get_retailmate(gtl.stockmate_config.download parent) {
this.parent = parent;
}
gtl.stockmate_config.download parent;
String _msgstr = "";
String _apkfolder = "";
String _licensefolder = "";
String _devicefolder = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper _entry = null;
int _i = 0;
String _retail_apk_filename = "";
String _retail_license_filename = "";
String _serverpath2 = "";
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_download_success = true;
_msgstr = "";
// Creates the local folders before any download is written.
parent.mostCurrent._utils._createretailmatefolders(mostCurrent.activityBA);
_apkfolder = parent.mostCurrent._constants._greyeyehomefolder+"/APK/RetailMate";
// Reads the same licence folder path as _get_stockmate.
_licensefolder = parent.mostCurrent._constants._licensefolder+"/StockMate/License";
// Stays empty until a folder matching the device id is found.
_devicefolder = "";
parent.mostCurrent._mysftp.Initialize(processBA,"mySFTP",parent.mostCurrent._constants._greyeyeusername,parent.mostCurrent._constants._greyeyepassword,parent.mostCurrent._constants._greyeyeaddress,parent.mostCurrent._constants._greyeyeport);
parent.mostCurrent._mysftp.SetKnownHostsStore(parent.mostCurrent._main._home_folder,"sshkeys.txt");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting authorisation files"));
parent.mostCurrent._mysftp.List(processBA,_licensefolder);
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_listcompleted", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 1:
this.state = 12;
// A failed listing skips the search, leaving _devicefolder empty. The path then becomes
// _licensefolder + "//hr_auth.txt".
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_entry = new anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper();
if (true) break;

case 4:
// find this device's licence folder (its name ends with the device id)
this.state = 11;
this.step14 = 1;
// For an empty folder array the limit is -1, so the loop body never runs.
this.limit14 = (int) (_folders.length-1);
_i = (int) (0);
this.state = 28;
if (true) break;

case 6:
this.state = 7;
_entry = _folders[_i];
if (true) break;

case 7:
this.state = 10;
// Compares each folder name against the device id as text. For example, an id of 1234 matches a
// folder named "site_1234".
if (_entry.getName().endsWith(BA.NumberToString(parent.mostCurrent._main._my_deviceid))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_devicefolder = _entry.getName();
// The first matching folder wins, and moving to state 11 ends the search.
this.state = 11;
if (true) break;

case 10:
this.state = 29;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// Built from the spinner's current item. For example, a selected item "v2" gives _apkfolder +
// "/v2/retailmate.apk".
_retail_apk_filename = _apkfolder+"/"+parent.mostCurrent._retailmateversioncombobox.getSelectedItem()+"/retailmate.apk";
_retail_license_filename = _licensefolder+"/"+_devicefolder+"/hr_auth.txt";
// Saves the file as hr_auth.txt in the home folder. The sub resumes at state 30 with the path and
// a success flag.
parent.mostCurrent._mysftp.DownloadFile(processBA,_retail_license_filename,parent.mostCurrent._main._home_folder,"hr_auth.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 30;
return;
case 30:
this.state = 13;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 13:
this.state = 16;
// A failure shows a message, records a line in _msgstr and clears the flag, but the program
// download below still runs.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download retail authorisation file"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No retail authorisation downloaded\n";
_download_success = false;
 if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting programs"));
parent.mostCurrent._mysftp.DownloadFile(processBA,_retail_apk_filename,parent.mostCurrent._main._home_folder,"retailmate.apk");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 17;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 17:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download retail program"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No retail program downloaded\n";
_download_success = false;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 21:
this.state = 26;
// Succeeds only if neither transfer failed.
if (_download_success) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
// Copies the new authorisation into place, tells the user, and closes this screen.
parent.mostCurrent._utils._copyretailauth(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Download complete. You need to \"Install Retail\" to finish the update"),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 25:
this.state = 26;
// Shows all the failure lines together. For example, if both transfers failed, the message lists
// both lines followed by the retry hint.
_msgstr = _msgstr+"\nTap Download to try again or back to quit";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_msgstr),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 if (true) break;

case 26:
this.state = -1;
if (true) break;

case 28:
this.state = 11;
if ((this.step14 > 0 && _i <= this.limit14) || (this.step14 < 0 && _i >= this.limit14)) this.state = 6;
if (true) break;

case 29:
this.state = 28;
_i = ((int)(0 + _i + step14)) ;
 if (true) break;

            }
        }
    }
}

public static void  _get_stockmate() throws Exception{
// Starts the sub; its first state reads the handheld number field.
ResumableSub_get_stockmate rsub = new ResumableSub_get_stockmate(null);
rsub.resume(processBA, null);
}
/**
 * Checks the handheld number, then downloads two authorisation files and two programs in sequence.
 * On full success it stores the number as a marker file and closes the screen.
 */
public static class ResumableSub_get_stockmate extends BA.ResumableSub {
public ResumableSub_get_stockmate(gtl.stockmate_config.download parent) {
this.parent = parent;
}
gtl.stockmate_config.download parent;
String _hhnumstr = "";
String _msgstr = "";
String _apkfolder = "";
String _licensefolder = "";
String _devicefolder = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper _entry = null;
int _i = 0;
String _food_apk_filename = "";
String _liquor_apk_filename = "";
String _food_license_filename = "";
String _liquor_license_filename = "";
String _serverpath2 = "";
anywheresoftware.b4a.phone.Phone _p = null;
int step32;
int limit32;
int step76;
int limit76;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_download_success = true;
_hhnumstr = "";
_msgstr = "";
// Leading and trailing spaces are removed before the checks, so " 7 " is accepted as "7".
_hhnumstr = parent.mostCurrent._hhnumedittext.getText().trim();
if (true) break;

case 1:
this.state = 4;
// Rejects text that is empty or longer than two characters, or that contains '.', '-' or 'E'. For
// example, "", "3.0", "-1", "1E1" and "100" all fail here.
if ((_hhnumstr.equals("")) || (_hhnumstr.contains(".")) || (_hhnumstr.contains("-")) || (_hhnumstr.contains("E")) || (_hhnumstr.length()>2)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Handheld number must be a poisitive number between 1 and 50"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_download_success = false;
// Returning without reaching state -1 simply ends the sub. No download starts.
return;

case 4:
this.state = 13;
// Rejects text that IsNumber does not accept, such as "ab".
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_hhnumstr))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Handheld number must be a poisitive number between 1 and 50"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_download_success = false;
return;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 12;
// Enforces the range 1 to 50. For example, "0" and "51" pass the earlier checks but fail here.
if ((double)(Double.parseDouble(_hhnumstr))>50 || (double)(Double.parseDouble(_hhnumstr))<1) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Handheld number must be a poisitive number between 1 and 50"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_download_success = false;
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 14;
// Creates the local folders before any download is written.
parent.mostCurrent._utils._createstockmatefolders(mostCurrent.activityBA);
_apkfolder = parent.mostCurrent._constants._greyeyehomefolder+"/APK/StockMate";
_licensefolder = parent.mostCurrent._constants._licensefolder+"/StockMate/License";
_devicefolder = "";
parent.mostCurrent._mysftp.Initialize(processBA,"mySFTP",parent.mostCurrent._constants._greyeyeusername,parent.mostCurrent._constants._greyeyepassword,parent.mostCurrent._constants._greyeyeaddress,parent.mostCurrent._constants._greyeyeport);
parent.mostCurrent._mysftp.SetKnownHostsStore(parent.mostCurrent._main._home_folder,"sshkeys.txt");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting authorisation files"));
parent.mostCurrent._mysftp.List(processBA,_licensefolder);
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_listcompleted", processBA, this, null);
this.state = 63;
return;
case 63:
this.state = 14;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 14:
this.state = 25;
if (_success) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_entry = new anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper();
if (true) break;

case 17:
// find this device's licence folder (its name ends with the device id)
this.state = 24;
this.step32 = 1;
this.limit32 = (int) (_folders.length-1);
_i = (int) (0);
this.state = 64;
if (true) break;

case 19:
this.state = 20;
_entry = _folders[_i];
if (true) break;

case 20:
this.state = 23;
// Matches on the end of the folder name, exactly as in _get_retailmate. If nothing matches, the
// files are fetched from _licensefolder + "//".
if (_entry.getName().endsWith(BA.NumberToString(parent.mostCurrent._main._my_deviceid))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_devicefolder = _entry.getName();
this.state = 24;
if (true) break;

case 23:
this.state = 65;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 26;
// Both programs come from the same selected version folder, under the names stockmatef.apk and
// stockmate.apk.
_food_apk_filename = _apkfolder+"/"+parent.mostCurrent._stockmateversioncombobox.getSelectedItem()+"/stockmatef.apk";
_liquor_apk_filename = _apkfolder+"/"+parent.mostCurrent._stockmateversioncombobox.getSelectedItem()+"/stockmate.apk";
_food_license_filename = _licensefolder+"/"+_devicefolder+"/hf_auth.txt";
_liquor_license_filename = _licensefolder+"/"+_devicefolder+"/hh_auth.txt";
// Transfers run in a fixed order: food authorisation, liquor authorisation, food program, liquor
// program. A failure is recorded, and the next transfer still runs.
parent.mostCurrent._mysftp.DownloadFile(processBA,_food_license_filename,parent.mostCurrent._main._home_folder,"hf_auth.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 66;
return;
case 66:
this.state = 26;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 26:
this.state = 29;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download food authorisation file"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No food authorisation downloaded\n";
_download_success = false;
 if (true) break;

case 29:
this.state = 30;
parent.mostCurrent._mysftp.DownloadFile(processBA,_liquor_license_filename,parent.mostCurrent._main._home_folder,"hh_auth.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 67;
return;
case 67:
this.state = 30;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 30:
this.state = 33;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download liquor authorisation file"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No liquor authorisation downloaded\n";
_download_success = false;
 if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting programs"));
parent.mostCurrent._mysftp.DownloadFile(processBA,_food_apk_filename,parent.mostCurrent._main._home_folder,"stockmatef.apk");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 68;
return;
case 68:
this.state = 34;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 34:
this.state = 37;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download food program"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No food program downloaded\n";
_download_success = false;
 if (true) break;

case 37:
this.state = 38;
parent.mostCurrent._mysftp.DownloadFile(processBA,_liquor_apk_filename,parent.mostCurrent._main._home_folder,"stockmate.apk");
anywheresoftware.b4a.keywords.Common.WaitFor("mysftp_downloadcompleted", processBA, this, null);
this.state = 69;
return;
case 69:
this.state = 38;
_serverpath2 = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 38:
this.state = 41;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failed to download liquor program"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
_msgstr = _msgstr+"No liquor program downloaded\n";
_download_success = false;
 if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 42:
this.state = 62;
// Only when all four transfers succeed does the sub update the markers and finish.
if (_download_success) { 
this.state = 44;
}else {
this.state = 61;
}if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
// remove any old handheld number marker files
this.state = 54;
this.step76 = 1;
this.limit76 = (int) (50);
// Deletes hhnum1 to hhnum50 so that at most one marker remains for the next resume to find.
_i = (int) (1);
this.state = 70;
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 53;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._home_folder,"hhnum"+BA.NumberToString(_i))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 53;
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._main._home_folder,"hhnum"+BA.NumberToString(_i));
 if (true) break;

case 53:
this.state = 71;
 if (true) break;

case 54:
this.state = 59;
// Copies hh_auth.txt to a marker named after the entered number; for example, "7" creates hhnum7.
// If hh_auth.txt is missing, no marker is written.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._home_folder,"hh_auth.txt")) { 
this.state = 56;
}if (true) break;

case 56:
// record this handheld's number as a marker file
this.state = 59;
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent._main._home_folder,"hh_auth.txt",parent.mostCurrent._main._home_folder,"hhnum"+_hhnumstr);
 if (true) break;

case 59:
this.state = 62;
// Copies the downloaded authorisation files into place before telling the user.
parent.mostCurrent._utils._copyauths(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Download complete. You need to \"Install Liquor\" and \"Install Food\" to finish the update"),BA.ObjectToCharSequence("Info"),mostCurrent.activityBA);
// Hides the keyboard, which the handheld number field may have opened, before the activity
// finishes.
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(parent.mostCurrent._activity);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 61:
this.state = 62;
// Appends the retry hint to the collected failure lines and shows them in one box.
_msgstr = _msgstr+"\nTap Download to try again or back to quit";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_msgstr),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 if (true) break;

case 62:
this.state = -1;
if (true) break;

case 64:
this.state = 24;
// The search loop runs from index 0 to length - 1.
if ((this.step32 > 0 && _i <= this.limit32) || (this.step32 < 0 && _i >= this.limit32)) this.state = 19;
if (true) break;

case 65:
this.state = 64;
_i = ((int)(0 + _i + step32)) ;
 if (true) break;

case 70:
this.state = 54;
// The cleanup loop runs with _i from 1 to 50.
if ((this.step76 > 0 && _i <= this.limit76) || (this.step76 < 0 && _i >= this.limit76)) this.state = 47;
if (true) break;

case 71:
this.state = 70;
_i = ((int)(0 + _i + step76)) ;
 if (true) break;

            }
        }
    }
}

public static String  _globals() throws Exception{
// Creates a fresh wrapper for each view and the SFTP client, and resets the static values. This
// runs before LoadLayout binds the views.
mostCurrent._hhlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hhnumedittext = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._mysftp = new anywheresoftware.b4a.objects.SFtpWrapper();
_buttontextsize = 0;
_download_success = false;
mostCurrent._stockmatereleaselabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._stockmateversioncombobox = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._ftpstockmatebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._retailmatereleaselabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._retailmateversioncombobox = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._ftpretailmatebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * The body is empty. The subs waiting on this event read its path and success arguments from their
 * result arrays.
 */
public static void  _mysftp_downloadcompleted(String _path,boolean _success) throws Exception{
}
/**
 * The body is empty. The waiting subs read path, success, folders and files from result[0..3].
 */
public static void  _mysftp_listcompleted(String _path,boolean _success,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files) throws Exception{
}
/**
 * Answers yes to an unknown host key only when sshkeys.txt does not exist in the home folder, and
 * no once that file exists.
 */
public static String  _mysftp_promptyesno(String _fingerprint) throws Exception{
mostCurrent._mysftp.SetPromptResult(anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._home_folder,"sshkeys.txt")));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Runs activity_keypress for a key, either inline or posted with kc set beforehand.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
		runDirectly(kc);
	}
    public boolean runDirectly(int keyCode) {
        // A null or true result from the handler means the key is consumed.
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true)
            return true;
        // If the handler returned false, the back key finishes this activity, and any other key is
        // left to the platform.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
        return false;
	}
	
}
}
