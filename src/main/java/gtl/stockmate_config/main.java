/*
 * Runs the app's single configuration screen on the BA runtime. The activity class turns Android
 * lifecycle, key, menu and permission callbacks into named events (activity_create,
 * activity_resume, activity_pause and others), and processBA sends each one to a matching static
 * underscore method further down. Static process globals such as the device id, log text, home
 * folder, timer and version strings outlive any one activity instance; the view wrappers live on
 * mostCurrent and are rebuilt by _globals before activity_create runs. Creation waits for the
 * first layout pass, after which Activity_Create asks for storage permission, sets up folders and
 * the device id, starts a one-second timer and the Bluetooth setup. The timer keeps the log and
 * the button visibility up to date, while button handlers install, uninstall and create shortcuts
 * for the liquor, food and retail packages through system intents.
 */
package gtl.stockmate_config;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events here; per-process
 * state is static, so it survives each time the activity is recreated.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the 'this !=
	 * mostCurrent' guards use it to ignore callbacks from a replaced instance, and the static
	 * handlers reach the views through it.
	 */
	public static main mostCurrent;
	/**
	 * Static, and reset to false in each onCreate; WaitForLayout sets it once the layout has a
	 * real size, so afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module globals are set once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process from the application context; later instances
	 * and all static handlers reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout; it stays null until afterFirstLayout, and
	 * onResume uses that to tell the first resume apart.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and read by onCreateOptionsMenu; stays null
     * if no item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Numeric device id, parsed from the string that security returns and shown on the device id
     * label.
     */
    public static long _my_deviceid = 0L;
    /**
     * Text that each timer tick copies into the log label whenever it differs from what the label
     * shows.
     */
    public static String _logtext = "";
    /**
     * Folder searched for apk files and for the files that _createsharedfiles copies;
     * Activity_Create sets it from GetSafeDirDefaultExternal.
     */
    public static String _home_folder = "";
    public static anywheresoftware.b4a.objects.Timer _timer1 = null;
    public static anywheresoftware.b4a.phone.Phone _phone = null;
    public static fileprovider _fp = null;
    public static String _liquor_installed_version = "";
    public static String _food_installed_version = "";
    public static String _liquor_apk_version = "";
    public static String _food_apk_version = "";
    public static String _retail_installed_version = "";
    public static String _retail_apk_version = "";
    /**
     * A long click on the download button sets this true and a normal click sets it false; every
     * resume resets it to false.
     */
    public static boolean _dev = false;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public LabelWrapper _deviceidlabel = null;
    public LabelWrapper _statustextlabel = null;
    public LabelWrapper _statuslabel = null;
    public ScrollViewWrapper _scrollview1 = null;
    public ButtonWrapper _exitbutton = null;
    public LabelWrapper _logtextlabel = null;
    public ButtonWrapper _installliquorbutton = null;
    public ButtonWrapper _installfoodbutton = null;
    public ButtonWrapper _liquorshortcutbutton = null;
    public ButtonWrapper _foodshortcutbutton = null;
    public ButtonWrapper _downloadbutton = null;
    public ButtonWrapper _installretailbutton = null;
    public ButtonWrapper _retailshortcutbutton = null;
    public LabelWrapper _devicenamelabel = null;
    public LabelWrapper _devicenametextlabel = null;
    public dateutils _dateutils = null;
    public amendments _amendments = null;
    public security _security = null;
    public utils _utils = null;
    public bluetoothservice _bluetoothservice = null;
    public download _download = null;
    public constants _constants = null;
    public xuiviewsutils _xuiviewsutils = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Takes over mostCurrent before anything else, so callbacks from an older instance fail
        // their guards.
        mostCurrent = this;
    		// processBA is static, so this branch runs only for the first activity of the process;
    		// it also loads the handler table and sets the layout scale from the display density.
    		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "gtl.stockmate_config", "gtl.stockmate_config.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Keeps the activity marked paused until afterFirstLayout or ResumeMessage clears the
        // flag, while the views do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the previous activity BA; afterFirstLayout installs a link to
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout started here does the first-layout work for this
		// instance, even if an earlier instance already did it.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is posted after 5 ms only when the starter helper returns true;
		// otherwise the helper has been handed it through the call.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies the measured size
	 * into the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after a pause, and in that case the polling stops.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces whatever sizing rule the params held with the measured height and width, so
			// later percent sizes are taken against a fixed root size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, runs the process globals and then the globals, raises
	 * activity_create and then activity_resume. The globals step must come first because the
	 * create handler reads the view wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "gtl.stockmate_config", "gtl.stockmate_config.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events pass the BA objects, the wrapper and the
        // density to the shell before the normal create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "gtl.stockmate_config.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so later creations pass FirstTime as false.
		isFirst = false;
		// activity_create may finish or replace the activity; in that case the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so items added by addMenuItem during activity_create appear;
        // the call goes through reflection, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are kept in call order; duplicates are not merged, and each becomes its own menu
	 * entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		}
		menuItems.add(item);
	}
	/**
	 * The hook runs first and may take over the menu. Otherwise one entry is added per stored item
	 * with its icon and click listener, and the method returns false when no items exist, so no
	 * menu is shown.
	 */
	public boolean onCreateOptionsMenu (android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Set through reflection, so the call also compiles against old API levels.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises that name plus _click;
			// for example, an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   

    /**
     * Only the home item is handled here; other items have their own click listeners, and any
     * other id goes to the superclass.
     */
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else {
            return super.onOptionsItemSelected(item); 
        }
    }
/**
 * Always returns true, so the menu is shown after the hook has run.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    
    return true;
    }	
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises the focus event only when a handler exists, passing the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event from the UI thread with the item title as sender, and always reports
	 * the click as handled.
	 */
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
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached on the first key press, so subExists runs once per instance for each event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The hook goes first. Then, when an activity_keypress handler exists, the back key on API 18
	 * or later is queued on the handler and reported as handled at once, while other keys are
	 * raised directly and consumed if the handler says so.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                // The queued back key still goes through runDirectly, so a false result finishes
                // the activity a moment later.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or true result from activity_keyup consumes the key; only an explicit false lets the
	 * superclass see it.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing happens if the pause arrives before afterFirstLayout built the wrapper, or if it
        // comes from an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, marks the activity paused and clears mostCurrent, which also
        // stops WaitForLayout and ResumeMessage from acting.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish saves this instance, so the next onCreate can finish it.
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
        // On the very first resume, afterFirstLayout raises activity_resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns;
        	// ResumeMessage drops it if this instance is no longer current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to processBA first; the hook then receives only the request and result codes,
        // without the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and gives each view field a new wrapper.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Example: two permissions that come back granted and denied raise two events, (first,
        // true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, so permissions and grantResults must be the same
            // length.
            Object[] typeArgs = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, typeArgs);
        }
            
    }

/**
 * True when main or download has a non-null mostCurrent; for main it is null from a pause until
 * the next create or resume.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (download.mostCurrent != null);
return vis;}

/**
 * Holds the activity weakly, so a queued message does not keep a destroyed instance alive; the run
 * does nothing unless that instance is still mostCurrent.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		main mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);		
	}
}
/**
 * runDirectly raises activity_keypress. A null or true result consumes the key; false on the back
 * key finishes the activity and is also reported handled; false on any other key returns false, so
 * the caller passes the key on.
 */
private class HandleKeyDelayed implements Runnable {
    int keyCode;
    public void run() {
        runDirectly(keyCode);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;

    }
    
}
/**
 * Starts the create sequence as a resumable sub; it runs at once up to its first wait and then
 * continues when the awaited event arrives.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case of resume sets the next state and breaks to go round the loop again. A case that
 * registers WaitFor returns, and the runtime later calls resume with the event's arguments in
 * result. State -1 ends the sub.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(gtl.stockmate_config.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
gtl.stockmate_config.main parent;
boolean _firsttime;
RuntimePermissions _rt = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Loads the Main layout into the activity before any view wrapper is used, then sets the title.
case 0:
this.state = 1;
_rt = new RuntimePermissions();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("StockMate Config v1.4c"));
_fp._initialize(processBA);
if (true) break;

// If the layout produced no log label, one is created in code so the next step can add it to the
// scroll view.
case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._logtextlabel.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._logtextlabel.Initialize(mostCurrent.activityBA,"");
if (true) break;

case 4:
this.state = 5;
mostCurrent._logtextlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._logtextlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The log label goes at the top of the scroll view's panel, as wide as the view and a fixed 2000
// px high; the timer later sets its real height from the measured text.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(mostCurrent._logtextlabel.getObject()),(int) (0),(int) (0),mostCurrent._scrollview1.getWidth(),(int) (2000));
mostCurrent._scrollview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (true) break;

case 5:
this.state = 14;
// The storage permission is requested only above API 21; older devices go straight to state 14.
if (mostCurrent._utils._sdkversion(mostCurrent.activityBA)>21) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// Suspends until activity_permissionresult arrives, whose result[0] is the permission name and
// result[1] the granted flag.
_rt.CheckAndRequest(processBA,_rt.PERMISSION_WRITE_EXTERNAL_STORAGE);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 25;
return;

case 25:
this.state = 8;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 8:
this.state = 13;
// A denied permission leads to state 10; a granted one passes through the empty state 12.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// Finish does not stop this sub, so it returns here and skips the folder, device id, timer and
// Bluetooth steps.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cannot continue without write permission"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return ;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 15;
// The home folder ends up as GetSafeDirDefaultExternal. A device id string such as "12345" parses
// to 12345.0 and is stored as 12345, while a non-numeric string makes parseDouble throw
// NumberFormatException and ends the sub.
_home_folder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_home_folder = _rt.GetSafeDirDefaultExternal("");
mostCurrent._utils._createstockmatefolders(mostCurrent.activityBA);
_my_deviceid = (long) (Double.parseDouble(mostCurrent._security._getdeviceid(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False)));
_logtext = "";
if (true) break;

case 15:
this.state = 18;
// When _liquor_auth_exists returns false, a notice goes into the log text, and the next timer tick
// shows it.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._utils._liquor_auth_exists(mostCurrent.activityBA))) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_logtext = "Please contact Northwind Solutions to authorise your device\n";
if (true) break;

case 18:
this.state = 19;
// Views are sized before the timer starts. The timer ticks every 1000 ms, and the Bluetooth setup
// sub is started by calling the device id label's click handler directly.
_define_views();
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Waiting for connection"));
_timer1.Initialize(processBA,"timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_deviceidlabel_click();
if (true) break;

case 19:
this.state = 24;
// An SDK above 29 means 30 or later, which is the same condition _createsharedfiles checks itself.
if (_phone.getSdkVersion()>29) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_createsharedfiles();
if (true) break;

case 24:
this.state = -1;
// Shows bluetoothservice's _thisdevice as it stands at this moment; later ticks refresh it.
mostCurrent._devicenamelabel.setText(BA.ObjectToCharSequence(mostCurrent._bluetoothservice._thisdevice));
if (true) break;
}
}
}
}
/**
 * Empty; the permission result is taken by the WaitFor in Activity_Create.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Returns false, which runDirectly treats as not handled, so a back key press finishes the
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * Only stops the timer; _activity_resume starts it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_timer1.IsInitialized()) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _activity_resume() throws Exception{
// Views are resized on every resume. The timer is set back to 1000 ms and enabled, or initialized
// if Activity_Create never got that far.
_define_views();
if (_timer1.IsInitialized()) { 
_timer1.setInterval((long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_timer1.Initialize(processBA,"timer1",(long) (1000));
 };
_dev = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._devicenamelabel.setText(BA.ObjectToCharSequence(mostCurrent._bluetoothservice._thisdevice));
return "";
}
/**
 * Reads PackageManager.canRequestPackageInstalls through reflection; the method exists from API
 * 26, and both callers reach it only when the SDK is 26 or higher.
 */
public static boolean  _canrequestpackageinstalls() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _pm = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
_pm = new anywheresoftware.b4j.object.JavaObject();
_pm = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
return BA.ObjectToBoolean(_pm.RunMethod("canRequestPackageInstalls",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Starts the check and returns its wrapper; callers wait for it with WaitFor("complete") and get
 * its Boolean in result[0].
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
public ResumableSub_CheckInstallationRequirements(gtl.stockmate_config.main parent) {
this.parent = parent;
}
gtl.stockmate_config.main parent;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

// Checks run in order and the first failure decides: external storage not writable, then no
// install permission on API 26 and later, then non-market installs disabled. Passing all three
// returns true.
case 1:
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.getExternalWritable())) { 
this.state = 3;
}else if(parent._phone.getSdkVersion()>=26 && parent._canrequestpackageinstalls()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 5;
}else if(parent._checknonmarketappsenabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 10;
// Returns false at once; the message box is asynchronous and its result is not awaited.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 5:
this.state = 10;
// Waits for the message box to close, opens the unknown-sources settings page for this package and
// waits for activity_resume when the user comes back. The value returned is a fresh
// canRequestPackageInstalls check.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please allow me to install applications."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 10;
_result = (Integer) result[0];
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,main._canrequestpackageinstalls());
return;

case 7:
this.state = 10;
// Returns false right after the message; nothing here checks again.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable installation of non-market applications."+anywheresoftware.b4a.keywords.Common.CRLF+"Under Settings - Security - Unknown sources"+anywheresoftware.b4a.keywords.Common.CRLF+"Or Settings - Applications - Unknown sources"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Empty; the dialog result is taken by the WaitFor in CheckInstallationRequirements.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static boolean  _checknonmarketappsenabled() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _resolver = null;
anywheresoftware.b4j.object.JavaObject _global = null;
// From API 26 the install permission is granted per app and is checked by
// _canrequestpackageinstalls, so this reports true.
if (_phone.getSdkVersion()>=26) { 
return true;
}
// Between API 17 and 20 the setting lives in Settings.Global
if (_phone.getSdkVersion()>=17 && _phone.getSdkVersion()<21) { 
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
_resolver = new anywheresoftware.b4j.object.JavaObject();
_resolver = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_global = new anywheresoftware.b4j.object.JavaObject();
_global.InitializeStatic("android.provider.Settings.Global");
// "1".equals also covers a null from getString, which counts as disabled.
return "1".equals(_global.RunMethod("getString",new Object[]{_resolver.getObject(),"install_non_market_apps"}));
}
// Below API 17 and from 21 to 25 the value comes from Phone.GetSettings; any value other than "1"
// counts as disabled.
return "1".equals(_phone.GetSettings("install_non_market_apps"));
}
/**
 * Works only from API 30. It copies selected files from the home folder into a temp subfolder of
 * the document folder under the external root, replacing older copies, and then supplies g.dat
 * from internal storage if it is still missing.
 */
public static String  _createsharedfiles() throws Exception{
String _documentfolder = "";
List _files = null;
String _file = "";
if (_phone.getSdkVersion()>=30) { 
_documentfolder = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._constants._documentfolder;
anywheresoftware.b4a.keywords.Common.LogImpl("72031623","External storage is "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),0);
// A MakeDir failure is logged, and the copying still goes ahead.
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(_documentfolder,mostCurrent._constants._tempfolder);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("72031627",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_documentfolder = _documentfolder+"/"+mostCurrent._constants._tempfolder;
_files = new List();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_home_folder);
final int _count = _files.getSize();
for (int _index = 0; _index < _count; _index++){
_file = BA.ObjectToString(_files.Get(_index));
// Example: HHNUM_01.txt matches because its lower-case form contains hhnum, HH_AUTH.TXT matches
// hh_auth.txt, and notes.txt is skipped; matched files keep their original name.
if (_file.toLowerCase().contains("hhnum") || _file.toLowerCase().equals("hh_auth.txt") || _file.toLowerCase().equals("hr_auth.txt") || _file.toLowerCase().equals("hf_auth.txt") || _file.toLowerCase().equals("g.dat")) { 
// An error on one file is logged, and the loop moves on to the next.
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_documentfolder,_file)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("72031638","Deleting "+_documentfolder+"/"+_file,0);
anywheresoftware.b4a.keywords.Common.File.Delete(_documentfolder,_file);
anywheresoftware.b4a.keywords.Common.LogImpl("72031640","Deleted "+_documentfolder+"/"+_file,0);
 };
anywheresoftware.b4a.keywords.Common.File.Copy(_home_folder,_file,_documentfolder,_file);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("72031644",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 }
// The internal g.dat is used only when the home folder did not supply one.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_documentfolder,"g.dat"))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"g.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"g.dat",_documentfolder,"g.dat");
 };
 };
 };
return "";
}
/**
 * Sizes and places every view in percent of the activity. Buttons are 24% wide and 12% high, and
 * the text size is approximate screen size / 4.5 * 16, so 4.5 gives 16 and 9 gives 32. Labels
 * stack from the top, buttons form two rows at the bottom, and the scroll view fills the gap.
 */
public static String  _define_views() throws Exception{
LayoutValues _lv = null;
int _ml = 0;
int _bl = 0;
int _textsize = 0;
_lv = new LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_ml = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA);
_bl = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA);
_textsize = (int) ((float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()/4.5)*16.0F);
// All eight buttons get zero padding, so the computed text size has the full button area.
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._exitbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._downloadbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._installliquorbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._liquorshortcutbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._installfoodbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._foodshortcutbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._installretailbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._utils._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._retailshortcutbutton.getObject()))),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._exitbutton.setWidth(_bl);
mostCurrent._exitbutton.setHeight(_ml);
mostCurrent._exitbutton.setTextSize((float) (_textsize));
mostCurrent._downloadbutton.setWidth(_bl);
mostCurrent._downloadbutton.setHeight(_ml);
mostCurrent._downloadbutton.setTextSize((float) (_textsize));
mostCurrent._installliquorbutton.setWidth(_bl);
mostCurrent._installliquorbutton.setHeight(_ml);
mostCurrent._installliquorbutton.setTextSize((float) (_textsize));
mostCurrent._installfoodbutton.setWidth(_bl);
mostCurrent._installfoodbutton.setHeight(_ml);
mostCurrent._installfoodbutton.setTextSize((float) (_textsize));
mostCurrent._installretailbutton.setWidth(_bl);
mostCurrent._installretailbutton.setHeight(_ml);
mostCurrent._installretailbutton.setTextSize((float) (_textsize));
mostCurrent._liquorshortcutbutton.setWidth(_bl);
mostCurrent._liquorshortcutbutton.setHeight(_ml);
mostCurrent._liquorshortcutbutton.setTextSize((float) (_textsize));
mostCurrent._foodshortcutbutton.setWidth(_bl);
mostCurrent._foodshortcutbutton.setHeight(_ml);
mostCurrent._foodshortcutbutton.setTextSize((float) (_textsize));
mostCurrent._retailshortcutbutton.setWidth(_bl);
mostCurrent._retailshortcutbutton.setHeight(_ml);
mostCurrent._retailshortcutbutton.setTextSize((float) (_textsize));
mostCurrent._deviceidlabel.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._deviceidlabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._deviceidlabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._deviceidlabel.setTextSize((float) (_textsize));
mostCurrent._deviceidlabel.setText(BA.ObjectToCharSequence("Device ID : "+BA.NumberToString(_my_deviceid)));
mostCurrent._deviceidlabel.setLeft((int) (0));
// Each row's top depends on the row above, so the order must stay: device id, device name, status,
// then scroll view.
mostCurrent._devicenamelabel.setTop((int) (mostCurrent._deviceidlabel.getTop()+mostCurrent._deviceidlabel.getHeight()));
mostCurrent._devicenamelabel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA));
mostCurrent._devicenametextlabel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._devicenametextlabel.setTop(mostCurrent._devicenamelabel.getTop());
mostCurrent._devicenametextlabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._devicenamelabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._devicenamelabel.setTextSize((float) (_textsize));
mostCurrent._devicenametextlabel.setTextSize((float) (_textsize));
mostCurrent._statustextlabel.setTop((int) (mostCurrent._devicenamelabel.getTop()+mostCurrent._devicenamelabel.getHeight()));
mostCurrent._statustextlabel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._statustextlabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._statustextlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statuslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statuslabel.setTop(mostCurrent._statustextlabel.getTop());
mostCurrent._statuslabel.setWidth(mostCurrent._devicenamelabel.getWidth());
mostCurrent._statuslabel.setLeft(mostCurrent._devicenamelabel.getLeft());
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.setTop((int) (mostCurrent._statustextlabel.getTop()+mostCurrent._statustextlabel.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._scrollview1.setLeft((int) (0));
// Columns, for example with 1000 px width and 240 px buttons: liquor at 0, food at 375-120=255,
// retail at 630-120=510, exit and download at 1000-240=760.
mostCurrent._exitbutton.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._exitbutton.getWidth()));
mostCurrent._downloadbutton.setLeft(mostCurrent._exitbutton.getLeft());
mostCurrent._installliquorbutton.setLeft((int) (0));
mostCurrent._installfoodbutton.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37.5),mostCurrent.activityBA)-mostCurrent._installfoodbutton.getWidth()/(double)2));
mostCurrent._installretailbutton.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA)-mostCurrent._installretailbutton.getWidth()/(double)2));
mostCurrent._liquorshortcutbutton.setLeft((int) (0));
mostCurrent._foodshortcutbutton.setLeft(mostCurrent._installfoodbutton.getLeft());
mostCurrent._retailshortcutbutton.setLeft(mostCurrent._installretailbutton.getLeft());
// The bottom row sits 10 px above the screen bottom; the shortcut row is one button height plus 2%
// of the height above it.
mostCurrent._exitbutton.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._exitbutton.getHeight()-10));
mostCurrent._installliquorbutton.setTop(mostCurrent._exitbutton.getTop());
mostCurrent._installfoodbutton.setTop(mostCurrent._exitbutton.getTop());
mostCurrent._installretailbutton.setTop(mostCurrent._exitbutton.getTop());
mostCurrent._liquorshortcutbutton.setTop((int) (mostCurrent._installliquorbutton.getTop()-mostCurrent._installliquorbutton.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._foodshortcutbutton.setTop(mostCurrent._liquorshortcutbutton.getTop());
mostCurrent._downloadbutton.setTop(mostCurrent._foodshortcutbutton.getTop());
mostCurrent._retailshortcutbutton.setTop(mostCurrent._foodshortcutbutton.getTop());
mostCurrent._statuslabel.setTextSize((float) (_textsize));
mostCurrent._statustextlabel.setTextSize((float) (_textsize));
mostCurrent._logtextlabel.setTextSize((float) (_textsize));
mostCurrent._logtextlabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Example: with 1000 px height, a scroll view top of 200 and a button height of 120, the height is
// 1000-200-240-40 = 520 px, leaving room for both button rows.
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._scrollview1.getTop()-mostCurrent._exitbutton.getHeight()*2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)));
return "";
}
/**
 * Works only from API 30. It deletes every file in the temp subfolder, whatever its name, and then
 * the subfolder itself; each failure is logged and the remaining steps still run.
 */
public static String  _deletesharedfiles() throws Exception{
String _documentfolder = "";
List _files = null;
String _file = "";
if (_phone.getSdkVersion()>=30) { 
_documentfolder = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._constants._documentfolder;
anywheresoftware.b4a.keywords.Common.LogImpl("72097158","External storage is "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),0);
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(_documentfolder,mostCurrent._constants._tempfolder);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("72097162",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_documentfolder = _documentfolder+"/"+mostCurrent._constants._tempfolder;
_files = new List();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_documentfolder);
final int _count = _files.getSize();
for (int _index = 0; _index < _count; _index++){
_file = BA.ObjectToString(_files.Get(_index));
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(_documentfolder,_file)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("72097172","Deleting "+_documentfolder+"/"+_file,0);
anywheresoftware.b4a.keywords.Common.File.Delete(_documentfolder,_file);
anywheresoftware.b4a.keywords.Common.LogImpl("72097174","Deleted "+_documentfolder+"/"+_file,0);
 }; } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("72097177",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
try {
anywheresoftware.b4a.keywords.Common.LogImpl("72097181","Deleting "+_documentfolder,0);
// The subfolder is removed last, once the loop has tried to empty it.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._constants._documentfolder,mostCurrent._constants._tempfolder);
anywheresoftware.b4a.keywords.Common.LogImpl("72097183","Deleted "+_documentfolder,0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("72097185",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Entry point for the Bluetooth setup sub; Activity_Create calls it as well as the label click.
 */
public static void  _deviceidlabel_click() throws Exception{
ResumableSub_DeviceIDLabel_Click rsub = new ResumableSub_DeviceIDLabel_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_DeviceIDLabel_Click extends BA.ResumableSub {
public ResumableSub_DeviceIDLabel_Click(gtl.stockmate_config.main parent) {
this.parent = parent;
}
gtl.stockmate_config.main parent;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.Serial.BluetoothAdmin _ba = null;
int _x = 0;
anywheresoftware.b4j.object.JavaObject _bta = null;
/**
 * The loop bounds and step are fields, so the loop keeps them across each Sleep.
 */
int limit6;
int step6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The service is stopped first and started again in state 19, whether or not Bluetooth comes up.
case 0:
this.state = 1;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_ba = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_x = 0;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(parent.mostCurrent._bluetoothservice.getObject()));
_ba.Initialize(processBA,"");
if (true) break;

case 1:
// wait up to 100 times 100ms for Bluetooth to become enabled
this.state = 10;
step6 = 1;
limit6 = (int) (100);
_x = (int) (1) ;
this.state = 20;
if (true) break;

case 20:
this.state = 10;
// Loop test: the body runs while the counter is at most 100; state 21 adds the step and returns
// here.
if ((step6 > 0 && _x <= limit6) || (step6 < 0 && _x >= limit6)) this.state = 3;
if (true) break;

case 21:
this.state = 20;
_x = ((int)(0 + _x + step6)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (anywheresoftware.b4a.keywords.Common.Not(_ba.IsEnabled())) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Shows the status and sleeps; the sub picks up again at state 22 after the delay.
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Starting Bluetooth"));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 22;
return;
case 22:
this.state = 9;
if (true) break;

// Already enabled: the counter is set to 100, so the next step makes it 101 and the loop ends.
case 8:
this.state = 9;
_x = (int) (100);
if (true) break;

case 9:
this.state = 21;
if (true) break;

case 10:
this.state = 19;
// If Bluetooth is still off after the loop, the wait has run out.
if (anywheresoftware.b4a.keywords.Common.Not(_ba.IsEnabled())) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 19;
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Bluetooth not started"));
if (true) break;

case 14:
this.state = 15;
_bta = new anywheresoftware.b4j.object.JavaObject();
_bta.InitializeStatic("android.bluetooth.BluetoothAdapter");
_bta = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bta.RunMethod("getDefaultAdapter",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) break;

case 15:
this.state = 18;
// Asks for discoverability when the adapter's scan mode is anything other than connectable and
// discoverable; the request asks for 300 seconds.
if (android.bluetooth.BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE != BA.ObjectToNumber(_bta.RunMethod("getScanMode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_i.Initialize("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE","");
_i.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION",(Object)(300));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = -1;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(parent.mostCurrent._bluetoothservice.getObject()));
if (true) break;
}
}
}
}
/**
 * _dev is set before the download screen starts: false on a click and true on a long click.
 */
public static String  _downloadbutton_click() throws Exception{
_dev = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._download.getObject()));
return "";
}
public static String  _downloadbutton_longclick() throws Exception{
_dev = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._download.getObject()));
return "";
}
/**
 * Stops the Bluetooth service, removes the device id through security, deletes the shared files
 * and then calls finishAffinity by reflection to close the task's activities.
 */
public static String  _exitbutton_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._bluetoothservice.getObject()));
mostCurrent._security._deleteid(mostCurrent.activityBA);
_deletesharedfiles();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_context.RunMethod("finishAffinity",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _exitbutton_longclick() throws Exception{
int _x = 0;
// Modal confirmation: only Yes makes security produce a new id with the flag true, which updates
// the label and _my_deviceid; a non-numeric id would make parseDouble throw.
_x = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You should only reset your device id if asked to do so by Northwind Solutions support. Doing so could invalidate your authorisation and prevent your apps from working.\n\nContinue?"),BA.ObjectToCharSequence("Reset device id?"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
String _deviceid = "";
_deviceid = mostCurrent._security._getdeviceid(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._deviceidlabel.setText(BA.ObjectToCharSequence("Device ID : "+_deviceid));
_my_deviceid = (long) (Double.parseDouble(_deviceid));
 };
return "";
}
public static String  _foodshortcutbutton_click() throws Exception{
// False selects the food variant, as in _install; the liquor shortcut button passes true.
mostCurrent._utils._createshortcut(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Gives each view field a new wrapper for this activity instance; initializeGlobals raises it
 * before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._deviceidlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statustextlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._exitbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logtextlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._installliquorbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._installfoodbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._liquorshortcutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._foodshortcutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._downloadbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._installretailbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._retailshortcutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._devicenamelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devicenametextlabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Starts the install sub for the liquor package (true) or the food package (false).
 */
public static void  _install(boolean _liquor) throws Exception{
ResumableSub_Install rsub = new ResumableSub_Install(null,_liquor);
rsub.resume(processBA, null);
}
public static class ResumableSub_Install extends BA.ResumableSub {
public ResumableSub_Install(gtl.stockmate_config.main parent,boolean _liquor) {
this.parent = parent;
this._liquor = _liquor;
}
gtl.stockmate_config.main parent;
boolean _liquor;
boolean _do_install = false;
String _my_apk = "";
String _version = "";
boolean _result = false;
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Decides whether to install, always refreshes the folders, runs _copyauths and the shared-file
// copy, and then copies the apk, waits for CheckInstallationRequirements and sends the install
// intent.
case 0:
this.state = 1;
_do_install = anywheresoftware.b4a.keywords.Common.True;
_my_apk = "";
if (true) break;

case 1:
this.state = 8;
// The apk file name is chosen from the flag.
if (_liquor) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 8;
_my_apk = "stockmate.apk";
if (true) break;

case 5:
this.state = 8;
_my_apk = "stockmatef.apk";
if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 42;
// If the package is not installed, all prompts are skipped and the install goes ahead.
if (parent.mostCurrent._utils._isstockmateinstalled(parent.mostCurrent.activityBA,_liquor)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 41;
// Installed but out of date: if utils says an uninstall is needed, the user is asked. Uninstall
// starts the system uninstall screen and leaves the install flag true; Cancel clears it.
if (parent.mostCurrent._utils._installrequired(parent.mostCurrent.activityBA,_liquor)) { 
this.state = 14;
}else {
this.state = 26;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 24;
if (parent.mostCurrent._utils._uninstallrequired(parent.mostCurrent.activityBA,_liquor)) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_x = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Your existing StockMate must be removed before installing the new version. This will remove all your existing outlet data, so make sure you have retrieved all outlets counts before you continue."),BA.ObjectToCharSequence("Uninstall?"),"Uninstall","","Cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA);
if (true) break;

case 18:
this.state = 23;
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
_uninstall(_liquor);
if (true) break;

case 22:
this.state = 23;
_do_install = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 41;
if (true) break;

// Installed and up to date: the dialog shows the stored apk version, Reinstall sets the install
// flag and OK clears it.
case 26:
this.state = 27;
_version = "";
if (true) break;

case 27:
this.state = 34;
if (_liquor) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 34;
_version = parent._liquor_apk_version;
if (true) break;

case 31:
this.state = 34;
_version = parent._food_apk_version;
if (true) break;

case 34:
this.state = 35;
_x = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("No install required. Installed version is "+_version+"."),BA.ObjectToCharSequence("Install"),"Reinstall","","OK",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA);
if (true) break;

case 35:
this.state = 40;
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
_do_install = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 39:
this.state = 40;
_do_install = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 43;
// These steps run whether or not an install follows.
parent.mostCurrent._utils._createstockmatefolders(parent.mostCurrent.activityBA);
parent.mostCurrent._utils._copyauths(parent.mostCurrent.activityBA);
_createsharedfiles();
if (true) break;

case 43:
this.state = 56;
if (_do_install) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 55;
// If the apk is missing from the home folder, a message is shown and the sub ends without
// installing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._home_folder,_my_apk)) { 
this.state = 48;
}else {
this.state = 54;
}if (true) break;

case 48:
this.state = 49;
// Copies the apk to the shared folder and waits for the requirement check; a false result ends the
// sub without sending the intent.
anywheresoftware.b4a.keywords.Common.File.Copy(parent._home_folder,_my_apk,parent._fp._sharedfolder,_my_apk);
// The "complete" event carries the check's Boolean as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._checkinstallationrequirements());
this.state = 57;
return;
case 57:
this.state = 49;
_result = (Boolean) result[0];
if (true) break;

case 49:
this.state = 52;
if (_result) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
parent._sendinstallintent(_my_apk);
if (true) break;

case 52:
this.state = 55;
if (true) break;

case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Package file not found"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_my_apk+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"You should use StockManager to 'Download Programs'"),BA.ObjectToCharSequence("Install"),parent.mostCurrent.activityBA);
if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Empty; the result is taken by the WaitFor calls in the install subs.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static String  _installfoodbutton_click() throws Exception{
_install(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * A long click uninstalls instead of installing; the liquor and retail buttons do the same.
 */
public static String  _installfoodbutton_longclick() throws Exception{
_uninstall(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _installliquorbutton_click() throws Exception{
_install(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _installliquorbutton_longclick() throws Exception{
_uninstall(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Retail counterpart of _install with one fixed apk and the retail checks; after deciding, it runs
 * the retail folder and authorisation steps but not _createsharedfiles.
 */
public static void  _installretail() throws Exception{
ResumableSub_InstallRetail rsub = new ResumableSub_InstallRetail(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_InstallRetail extends BA.ResumableSub {
public ResumableSub_InstallRetail(gtl.stockmate_config.main parent) {
this.parent = parent;
}
gtl.stockmate_config.main parent;
boolean _do_install = false;
String _my_apk = "";
String _version = "";
boolean _result = false;
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_do_install = anywheresoftware.b4a.keywords.Common.True;
_my_apk = "retailmate.apk";
if (true) break;

case 1:
this.state = 26;
if (parent.mostCurrent._utils._isretailmateinstalled(parent.mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 25;
if (parent.mostCurrent._utils._installretailrequired(parent.mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
if (parent.mostCurrent._utils._uninstallretailrequired(parent.mostCurrent.activityBA)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_x = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Your existing RetailMate must be removed before installing the new version. This will remove all your existing data, so make sure you have retrieved the count before you continue."),BA.ObjectToCharSequence("Uninstall?"),"Uninstall","","Cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA);
if (true) break;

case 10:
this.state = 15;
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_uninstallretail();
if (true) break;

case 14:
this.state = 15;
_do_install = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 25;
if (true) break;

case 18:
this.state = 19;
_version = "";
// Unlike _install, the dialog here shows _retail_apk_version directly.
_x = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("No install required. Installed version is "+parent._retail_apk_version+"."),BA.ObjectToCharSequence("Install"),"Reinstall","","OK",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA);
if (true) break;

case 19:
this.state = 24;
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_do_install = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 23:
this.state = 24;
_do_install = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 27;
parent.mostCurrent._utils._createretailmatefolders(parent.mostCurrent.activityBA);
parent.mostCurrent._utils._copyretailauth(parent.mostCurrent.activityBA);
if (true) break;

case 27:
this.state = 40;
if (_do_install) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 39;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._home_folder,_my_apk)) { 
this.state = 32;
}else {
this.state = 38;
}if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.File.Copy(parent._home_folder,_my_apk,parent._fp._sharedfolder,_my_apk);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._checkinstallationrequirements());
this.state = 41;
return;
case 41:
this.state = 33;
_result = (Boolean) result[0];
if (true) break;

case 33:
this.state = 36;
if (_result) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent._sendinstallintent(_my_apk);
if (true) break;

case 36:
this.state = 39;
if (true) break;

case 38:
this.state = 39;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Package file not found"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_my_apk+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"You should use RetailManager to 'Send App'"),BA.ObjectToCharSequence("Install"),parent.mostCurrent.activityBA);
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = -1;
if (true) break;
}
}
}
}
public static String  _installretailbutton_click() throws Exception{
_installretail();
return "";
}
public static String  _installretailbutton_longclick() throws Exception{
_uninstallretail();
return "";
}
public static String  _liquorshortcutbutton_click() throws Exception{
mostCurrent._utils._createshortcut(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The flag is set before the calls, so if a module throws, the exception is wrapped in a
 * RuntimeException and the globals are not tried again in this process.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // Modules run in this fixed order; main's own globals come second.
		        dateutils._process_globals();
		        main._process_globals();
		        amendments._process_globals();
		        security._process_globals();
		        utils._process_globals();
		        bluetoothservice._process_globals();
		        download._process_globals();
		        constants._process_globals();
		        xuiviewsutils._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets the static state and creates the timer, phone and file-provider objects the handlers use;
 * it runs once per process.
 */
public static String  _process_globals() throws Exception{
_my_deviceid = 0L;
_logtext = "";
_home_folder = "";
_timer1 = new anywheresoftware.b4a.objects.Timer();
_phone = new anywheresoftware.b4a.phone.Phone();
_fp = new gtl.stockmate_config.fileprovider();
_liquor_installed_version = "";
_food_installed_version = "";
_liquor_apk_version = "";
_food_apk_version = "";
_retail_installed_version = "";
_retail_apk_version = "";
_dev = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _retailshortcutbutton_click() throws Exception{
mostCurrent._utils._createretailshortcut(mostCurrent.activityBA);
return "";
}
/**
 * Copies the apk into the shared folder again, even after the install subs have already copied it,
 * and then starts the system installer.
 */
public static String  _sendinstallintent(String _apk) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intention = null;
anywheresoftware.b4a.keywords.Common.File.Copy(_home_folder,_apk,_fp._sharedfolder,_apk);
_intention = new anywheresoftware.b4a.objects.IntentWrapper();
// API 24+ needs a content URI from the file provider instead of a file:// URI
if (_phone.getSdkVersion()>=24) { 
_intention.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(_fp._getfileuri(_apk)));
// Lets the installer read the content URI.
_intention.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_intention.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
 }else {
_intention.Initialize(_intention.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_fp._sharedfolder,_apk));
_intention.SetType("application/vnd.android.package-archive");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intention.getObject()));
return "";
}
/**
 * Tick handler for the 1000 ms timer, run as a resumable sub.
 */
public static void  _timer1_tick() throws Exception{
ResumableSub_timer1_tick rsub = new ResumableSub_timer1_tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_timer1_tick extends BA.ResumableSub {
public ResumableSub_timer1_tick(gtl.stockmate_config.main parent) {
this.parent = parent;
}
gtl.stockmate_config.main parent;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.StringUtils _sutmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The timer is off while the tick runs and is turned back on at the end.
case 0:
this.state = 1;
parent.mostCurrent._devicenamelabel.setText(BA.ObjectToCharSequence(parent.mostCurrent._bluetoothservice._thisdevice));
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
this.state = 8;
// The log label and scroll view change only when the text has changed; unchanged text jumps
// straight to the button checks.
if ((parent._logtext).equals(parent.mostCurrent._logtextlabel.getText()) == false) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
parent.mostCurrent._logtextlabel.setText(BA.ObjectToCharSequence(parent._logtext));
_sutmp = new anywheresoftware.b4a.objects.StringUtils();
// The label gets the measured height of its text, and the panel follows so the scroll range
// matches.
parent.mostCurrent._logtextlabel.setHeight(_sutmp.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._logtextlabel.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._logtextlabel.getText())));
parent.mostCurrent._scrollview1.getPanel().setHeight(parent.mostCurrent._logtextlabel.getHeight());
if (true) break;

case 4:
this.state = 7;
// Once the text is taller than the view, the scrollbar is turned on by reflection and the
// background turns white.
if ((parent.mostCurrent._scrollview1.getPanel().getHeight()>parent.mostCurrent._scrollview1.getHeight())) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
_ref.Target = (Object)(parent.mostCurrent._scrollview1.getObject());
_ref.RunMethod2("setVerticalScrollBarEnabled","True","java.lang.boolean");
parent.mostCurrent._scrollview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (true) break;

case 7:
this.state = 8;
// Scrolls to the end so the newest line shows; this happens only on ticks where the text changed.
parent.mostCurrent._scrollview1.FullScroll(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 8:
this.state = 15;
// Each tick checks again: install buttons are visible only while their apk exists, and shortcut
// buttons only while their package is installed.
if (parent.mostCurrent._utils._apk_exists(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 15;
parent.mostCurrent._installliquorbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._installliquorbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 23;
if (parent.mostCurrent._utils._apk_exists(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 23;
parent.mostCurrent._installfoodbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 20:
this.state = 23;
parent.mostCurrent._installfoodbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 31;
if (parent.mostCurrent._utils._retail_apk_exists(parent.mostCurrent.activityBA)) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 31;
parent.mostCurrent._installretailbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
this.state = 31;
parent.mostCurrent._installretailbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 39;
if (parent.mostCurrent._utils._isstockmateinstalled(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 39;
parent.mostCurrent._liquorshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 36:
this.state = 39;
parent.mostCurrent._liquorshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 47;
if (parent.mostCurrent._utils._isstockmateinstalled(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 47;
parent.mostCurrent._foodshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 44:
this.state = 47;
parent.mostCurrent._foodshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 55;
if (parent.mostCurrent._utils._isretailmateinstalled(parent.mostCurrent.activityBA)) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 55;
parent.mostCurrent._retailshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 52:
this.state = 55;
parent.mostCurrent._retailshortcutbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 55:
this.state = -1;
// Turns the timer back on, then Sleep(0) yields once before the sub ends at state 56.
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 56;
return;
case 56:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Starts the system uninstall screen for the liquor package (true) or the food package (false); it
 * does not wait for the outcome.
 */
public static String  _uninstall(boolean _liquor) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_it = new anywheresoftware.b4a.objects.IntentWrapper();
if (_liquor) { 
_it.Initialize("android.intent.action.DELETE","package:gtl.stockmate");
 }else {
_it.Initialize("android.intent.action.DELETE","package:gtl.stockmatef");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
return "";
}
/**
 * Same as _uninstall but for the retail package; it does not wait either.
 */
public static String  _uninstallretail() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("android.intent.action.DELETE","package:gtl.retailmate");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
return "";
}
/**
 * Copies the Bluetooth service's status and device name into the labels; it needs mostCurrent to
 * be set, which holds only while the activity is not paused.
 */
public static String  _updateui() throws Exception{
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(mostCurrent._bluetoothservice._btstatus));
mostCurrent._devicenamelabel.setText(BA.ObjectToCharSequence(mostCurrent._bluetoothservice._thisdevice));
return "";
}
}
