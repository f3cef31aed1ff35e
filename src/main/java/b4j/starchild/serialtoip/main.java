package b4j.starchild.serialtoip;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import b4j.starchild.starchild_b4j_extras;

import javafx.application.Application;
import javafx.stage.Stage;

public class main extends Application{

	public static main mostCurrent = new main();
	public static BA ba = new FxBA("b4j.starchild.serialtoip", "b4j.starchild.serialtoip.main", null);		

static {
		ba.loadHtSubs(main.class);
		// Under the shell runner the lifecycle events are raised here, since launch is not used on
		// that path.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.starchild.serialtoip.main", ba);
			
		}
	}
	public static Class<?> getObject() {
		return main.class;
	}
public static void main(final String[] args) {
    	launch(args);
		
    }
public void start (final Stage stage) {
		
		try {
			// The property has to be set before any window is drawn to take effect.
			System.setProperty("prism.lcdtext", "false");		
			FxBA.application = this;
            anywheresoftware.b4a.keywords.Common.setDensity(javafx.stage.Screen.getPrimary().getDpi());
			anywheresoftware.b4a.keywords.Common.LogDebug("Program started.");
            
			initializeProcessGlobals();
			final Form form = new Form();
            form.initWithStage(ba, stage, 600, 600);
			ba.raiseEvent(null, "appstart", form, getParameters().getRaw().toArray(new String[0]));
			
		} catch (Throwable t) {
            // Any startup failure is printed and the process ends with exit code 1 instead of
            // staying alive without a window.
            BA.printException(t, true);
			System.exit(1);
		}
    }
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static starchild_b4j_extras _mx = null;
public static anywheresoftware.b4j.objects.Form _mainform = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextAreaWrapper _mytext = null;
public static String _workingfolder = "";
public static boolean _needtosavesettings = false;
public static String[] _commandlinedefaults = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _svr = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _svras = null;
public static boolean _svrisconnected = false;
public static boolean _serialisconnected = false;
public static boolean _newserialrxdata = false;
public static boolean _newnetworkrxdata = false;
public static anywheresoftware.b4a.objects.Timer _retrytimer = null;
public static b4j.starchild.serialtoip.serialcommsclass _radio = null;
public static anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _serialportcb = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _baudratecb = null;
public static anywheresoftware.b4j.objects.ComboBoxWrapper _serialtypecb = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _networkporttxt = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _defaultbt = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _helpbt = null;
public static anywheresoftware.b4j.objects.LabelWrapper _spled = null;
public static anywheresoftware.b4j.objects.LabelWrapper _npled = null;
public static b4j.starchild.serialtoip.helpform _helpform = null;
/**
 * The delayed calls queue FillSerialComboBoxes, DefaultBT_Click and LoadSettings to run after this
 * method returns and in that order, so the lists exist before any index is set.
 */
public static String  _appstart(anywheresoftware.b4j.objects.Form _mainform1,String[] _args) throws Exception{
 //BA.debugLineNum = 28;BA.debugLine="Sub AppStart (MainForm As Form, Args() As String)";
_mainform = _mainform1;
 //BA.debugLineNum = 30;BA.debugLine="mainform.RootPane.LoadLayout(\"MainLayout\")";
_mainform.getRootPane().LoadLayout(ba,"MainLayout");
 //BA.debugLineNum = 31;BA.debugLine="mainform.WindowHeight=600";
_mainform.setWindowHeight(600);
 //BA.debugLineNum = 32;BA.debugLine="mainform.WindowWidth=550";
_mainform.setWindowWidth(550);
 //BA.debugLineNum = 33;BA.debugLine="mainform.Title=\"Serial Comm Port >> Network IP S";
_mainform.setTitle("Serial Comm Port >> Network IP Server v2.00");
 //BA.debugLineNum = 34;BA.debugLine="mainform.Resizable=False";
_mainform.setResizable(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 37;BA.debugLine="CommandlineDefaults = args";
_commandlinedefaults = _args;
 //BA.debugLineNum = 40;BA.debugLine="HelpForm.Initialize";
_helpform._initialize();
 //BA.debugLineNum = 43;BA.debugLine="mx.Initialize";
_mx._initialize(ba,getObject());
 //BA.debugLineNum = 44;BA.debugLine="mx.SetReleaseKey(mx.GetClassName & \":\" & \"YOUR_RELEASE_KEY\")";
_mx._setreleasekey(_mx._getclassname(_mx)+":"+"YOUR_RELEASE_KEY");
 //BA.debugLineNum = 45;BA.debugLine="WorkingFolder = File.Combine(Common.GetEnvironmen";
_workingfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.GetEnvironmentVariable("AppData",""),"Serial To IP server");
 //BA.debugLineNum = 46;BA.debugLine="File.MakeDir(WorkingFolder,\"\")";
anywheresoftware.b4a.keywords.Common.File.MakeDir(_workingfolder,"");
 //BA.debugLineNum = 47;BA.debugLine="NeedToSaveSettings = False";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 49;BA.debugLine="MainForm.Show";
_mainform.Show();
 //BA.debugLineNum = 52;BA.debugLine="Common.CallSubDelayed(Me,\"FillSerialComboBoxes\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,getObject(),"FillSerialComboBoxes");
 //BA.debugLineNum = 53;BA.debugLine="Common.CallSubDelayed(Me,\"DefaultBT_Click\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,getObject(),"DefaultBT_Click");
 //BA.debugLineNum = 54;BA.debugLine="Common.CallSubDelayed(Me,\"LoadSettings\")";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,getObject(),"LoadSettings");
 //BA.debugLineNum = 55;BA.debugLine="Radio.Initialize(Me,\"Radio\")";
_radio._initialize(ba,getObject(),"Radio");
 //BA.debugLineNum = 57;BA.debugLine="SvrIsConnected = False";
_svrisconnected = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 58;BA.debugLine="SerialisConnected = False";
_serialisconnected = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 60;BA.debugLine="NewSerialRXData = False";
_newserialrxdata = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 61;BA.debugLine="NewNetworkRXData = False";
_newnetworkrxdata = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 62;BA.debugLine="ManageSPLed";
_managespled();
 //BA.debugLineNum = 63;BA.debugLine="ManageNPLed";
_managenpled();
 //BA.debugLineNum = 65;BA.debugLine="mylog(\" \")";
_mylog(" ");
 //BA.debugLineNum = 66;BA.debugLine="mylog(\"===================================\")";
_mylog("===================================");
 //BA.debugLineNum = 67;BA.debugLine="mylog(\"       \" & mainform.Title)";
_mylog("       "+_mainform.getTitle());
 //BA.debugLineNum = 68;BA.debugLine="mylog(\"===================================\")";
_mylog("===================================");
 //BA.debugLineNum = 69;BA.debugLine="mylog(\" \")";
_mylog(" ");
 //BA.debugLineNum = 71;BA.debugLine="RetryTimer.Initialize(\"RetryTimer\",2000)";
_retrytimer.Initialize(ba,"RetryTimer",2000);
 //BA.debugLineNum = 72;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Any change to the serial settings closes the port and marks the settings for saving. Disabling
 * and then enabling the timer restarts its full 2000 ms countdown, so a reopen happens only after
 * changes stop.
 */
public static String  _baudratecb_selectedindexchanged(int _index,Object _value) throws Exception{
 //BA.debugLineNum = 234;BA.debugLine="Sub BaudRateCB_SelectedIndexChanged (index As Int,";
 //BA.debugLineNum = 235;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 236;BA.debugLine="NeedToSaveSettings = True";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 237;BA.debugLine="RetryTimer.Enabled = False";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 238;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 239;BA.debugLine="End Sub";
return "";
}
public static void  _defaultbt_click() throws Exception{
ResumableSub_DefaultBT_Click rsub = new ResumableSub_DefaultBT_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_DefaultBT_Click extends BA.ResumableSub {
public ResumableSub_DefaultBT_Click(b4j.starchild.serialtoip.main parent) {
this.parent = parent;
}
b4j.starchild.serialtoip.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = -1;
 //BA.debugLineNum = 219;BA.debugLine="Radio.Close";
parent._radio._close();
 //BA.debugLineNum = 220;BA.debugLine="Sleep(100)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
// The 100 ms sleep gives the radio time to close before the combo boxes change, since each change
// closes it again and restarts the retry timer.
this.state = 1;
return;
case 1:
//C
this.state = -1;
;
 //BA.debugLineNum = 221;BA.debugLine="SerialPortCB.SelectedIndex = 0                  '";
parent._serialportcb.setSelectedIndex(0);
 //BA.debugLineNum = 222;BA.debugLine="BaudRateCB.SelectedIndex = 3                    '";
parent._baudratecb.setSelectedIndex(3);
 //BA.debugLineNum = 223;BA.debugLine="SerialTypeCB.SelectedIndex = 0                  '";
parent._serialtypecb.setSelectedIndex(0);
 //BA.debugLineNum = 224;BA.debugLine="NeedToSaveSettings = True";
parent._needtosavesettings = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 225;BA.debugLine="RetryTimer.Enabled = False";
parent._retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 226;BA.debugLine="RetryTimer.Enabled = True";
parent._retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 228;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * "Radio" is always item 0, ahead of the real comm ports, which is why index 0 is the default
 * selection.
 */
public static String  _fillserialcomboboxes() throws Exception{
String[] _commarray = null;
 //BA.debugLineNum = 79;BA.debugLine="Sub FillSerialComboBoxes";
 //BA.debugLineNum = 81;BA.debugLine="SerialPortCB.Items.Clear";
_serialportcb.getItems().Clear();
 //BA.debugLineNum = 82;BA.debugLine="SerialPortCB.Items.Add(\"Radio\")";
_serialportcb.getItems().Add("Radio");
 //BA.debugLineNum = 84;BA.debugLine="SerialPortCB.Items.AddAll(Radio.CommPortList)";
_serialportcb.getItems().AddAll(_radio._commportlist);
 //BA.debugLineNum = 87;BA.debugLine="BaudRateCB.Items.Clear";
_baudratecb.getItems().Clear();
 //BA.debugLineNum = 88;BA.debugLine="Dim CommArray() As String = Array As String(\"1200";
_commarray = new String[]{"1200","2400","4800","9600","19200","115200"};
 //BA.debugLineNum = 89;BA.debugLine="BaudRateCB.Items.AddAll(Common.ArrayToList(CommAr";
_baudratecb.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_commarray));
 //BA.debugLineNum = 92;BA.debugLine="SerialTypeCB.Items.Clear";
_serialtypecb.getItems().Clear();
 //BA.debugLineNum = 93;BA.debugLine="SerialTypeCB.Items.AddAll(Common.ArrayToList(Arra";
_serialtypecb.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1,8,none","1,7,even","1,7,odd"}));
 //BA.debugLineNum = 96;BA.debugLine="NetworkPortTXT.Text = 1234";
_networkporttxt.setText(BA.NumberToString(1234));
 //BA.debugLineNum = 97;BA.debugLine="End Sub";
return "";
}
public static String  _helpbt_click() throws Exception{
 //BA.debugLineNum = 212;BA.debugLine="Sub HelpBT_Click";
 //BA.debugLineNum = 213;BA.debugLine="HelpForm.show";
_helpform._show();
 //BA.debugLineNum = 215;BA.debugLine="End Sub";
return "";
}
public static void  _loadsettings() throws Exception{
ResumableSub_LoadSettings rsub = new ResumableSub_LoadSettings(null);
rsub.resume(ba, null);
}
public static class ResumableSub_LoadSettings extends BA.ResumableSub {
public ResumableSub_LoadSettings(b4j.starchild.serialtoip.main parent) {
this.parent = parent;
}
b4j.starchild.serialtoip.main parent;
String _filename = "";
anywheresoftware.b4a.objects.collections.Map _map = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 194;BA.debugLine="Sleep(250)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,250);
// The 250 ms wait lets the delayed FillSerialComboBoxes and DefaultBT_Click calls run first, so
// the saved indexes are applied to filled lists and are not overwritten by the defaults.
this.state = 12;
return;
case 12:
//C
this.state = 1;
;
 //BA.debugLineNum = 195;BA.debugLine="If CommandlineDefaults.Length > 0 Then";
if (true) break;

case 1:
//if
this.state = 4;
// Any command-line argument takes priority over the settings file, which is then not read at all.
if (parent._commandlinedefaults.length>0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 196;BA.debugLine="UseCommandlineDefaults";
_usecommandlinedefaults();
 //BA.debugLineNum = 197;BA.debugLine="Return";
if (true) return ;

case 4:
//for
this.state = 5;
 //BA.debugLineNum = 199;BA.debugLine="For Each filename As String In Array As String(\"S";
_filename = (String) (new Object[]{"Settings"})[0];
 //BA.debugLineNum = 200;BA.debugLine="If filename = \"\" Then Exit";
if (true) break;

case 5:
//if
this.state = 8;
// With the single fixed name this test never matches; it only guards the loop against an empty
// entry.
if ((_filename).equals("")) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) return ;

case 8:
//if
this.state = 11;
 //BA.debugLineNum = 201;BA.debugLine="If File.Exists(WorkingFolder,filename) = True Th";
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._workingfolder,_filename)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
 //BA.debugLineNum = 202;BA.debugLine="Dim map As Map = File.ReadMap(WorkingFolder,fil";
// Missing keys fall back to the same values DefaultBT_Click sets: index 0 is "Radio", index 3 is
// "9600" in the baud list, index 0 is "1,8,none", and the port is 1234.
_map = anywheresoftware.b4a.keywords.Common.File.ReadMap(parent._workingfolder,_filename);
 //BA.debugLineNum = 204;BA.debugLine="SerialPortCB.SelectedIndex = map.GetDefault(\"Ser";
parent._serialportcb.setSelectedIndex((int) (BA.ObjectToNumber(_map.GetDefault("SerialPortIndex",0))));
 //BA.debugLineNum = 205;BA.debugLine="BaudRateCB.SelectedIndex = map.GetDefault(\"Baud";
parent._baudratecb.setSelectedIndex((int) (BA.ObjectToNumber(_map.GetDefault("BaudRateIndex",3))));
 //BA.debugLineNum = 206;BA.debugLine="SerialTypeCB.SelectedIndex = map.GetDefault(\"Ser";
parent._serialtypecb.setSelectedIndex((int) (BA.ObjectToNumber(_map.GetDefault("SerialTypeIndex",0))));
 //BA.debugLineNum = 207;BA.debugLine="NetworkPortTXT.Text = map.GetDefault(\"NetworkPo";
parent._networkporttxt.setText(BA.ObjectToString(_map.GetDefault("NetworkPortNumber",1234)));
 if (true) break;

case 11:
//C
this.state = -1;
;
 //BA.debugLineNum = 211;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Settings are saved only when something changed since the last save or load. The radio and server
 * are closed first, so no port stays bound after exit.
 */
public static String  _mainform_closerequest(final anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
 //BA.debugLineNum = 170;BA.debugLine="Sub MainForm_CloseRequest (EventData As Event)";
 //BA.debugLineNum = 172;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 173;BA.debugLine="Svr.close";
_svr.Close();
 //BA.debugLineNum = 175;BA.debugLine="If NeedToSaveSettings = True Then";
if (_needtosavesettings==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 176;BA.debugLine="NeedToSaveSettings = False";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 177;BA.debugLine="SaveSettings";
_savesettings();
 };
 //BA.debugLineNum = 179;BA.debugLine="End Sub";
return "";
}
public static void  _managenpled() throws Exception{
ResumableSub_ManageNPled rsub = new ResumableSub_ManageNPled(null);
rsub.resume(ba, null);
}
public static class ResumableSub_ManageNPled extends BA.ResumableSub {
public ResumableSub_ManageNPled(b4j.starchild.serialtoip.main parent) {
this.parent = parent;
}
b4j.starchild.serialtoip.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 151;BA.debugLine="If SvrIsConnected = False Then";
if (true) break;

case 1:
//if
this.state = 10;
// Grey means no client is connected and the routine stops there; red is shown only when data has
// just arrived, and green is the resting colour once connected.
if (parent._svrisconnected==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 10;
 //BA.debugLineNum = 152;BA.debugLine="mx.SetBackColor(NPLED,Colors.DarkGray)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._npled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.DarkGray));
 //BA.debugLineNum = 153;BA.debugLine="Return";
if (true) return ;
 if (true) break;

case 5:
//C
this.state = 6;
;
 //BA.debugLineNum = 155;BA.debugLine="If NewNetworkRXData = True Then";
if (true) break;

case 6:
//if
this.state = 9;
if (parent._newnetworkrxdata==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
 //BA.debugLineNum = 156;BA.debugLine="mx.SetBackColor(NPLED,Colors.Red)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._npled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.Red));
 if (true) break;
;
 //BA.debugLineNum = 158;BA.debugLine="Sleep(50)";

case 9:
//C
this.state = 10;
// The 50 ms pause keeps the LED red long enough to see before it turns green again, so each burst
// of network traffic gives a visible flash.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
this.state = 11;
return;
case 10:
//C
this.state = -1;
if (true) break;

case 11:
//C
this.state = 10;
;
 //BA.debugLineNum = 159;BA.debugLine="mx.SetBackColor(NPLED,Colors.Green)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._npled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.Green));
 //BA.debugLineNum = 163;BA.debugLine="End Sub";
if (true) return ;

            }
        }
    }
}
public static void  _managespled() throws Exception{
ResumableSub_ManageSPled rsub = new ResumableSub_ManageSPled(null);
rsub.resume(ba, null);
}
public static class ResumableSub_ManageSPled extends BA.ResumableSub {
public ResumableSub_ManageSPled(b4j.starchild.serialtoip.main parent) {
this.parent = parent;
}
b4j.starchild.serialtoip.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 133;BA.debugLine="If SerialisConnected = False Then";
if (true) break;

case 1:
//if
this.state = 10;
// Same rules as the network LED: grey while the serial port is closed, a 50 ms red flash on
// received data, then green.
if (parent._serialisconnected==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 10;
 //BA.debugLineNum = 134;BA.debugLine="mx.SetBackColor(SPLED,Colors.DarkGray)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._spled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.DarkGray));
 //BA.debugLineNum = 135;BA.debugLine="Return";
if (true) return ;
 if (true) break;

case 5:
//C
this.state = 6;
;
 //BA.debugLineNum = 137;BA.debugLine="If NewSerialRXdata = True Then";
if (true) break;

case 6:
//if
this.state = 9;
if (parent._newserialrxdata==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
 //BA.debugLineNum = 138;BA.debugLine="mx.SetBackColor(SPLED,Colors.Red)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._spled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.Red));
 if (true) break;
;
 //BA.debugLineNum = 140;BA.debugLine="Sleep(50)";

case 9:
//C
this.state = 10;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
this.state = 11;
return;
case 10:
//C
this.state = -1;
if (true) break;

case 11:
//C
this.state = 10;
;
 //BA.debugLineNum = 141;BA.debugLine="mx.SetBackColor(SPLED,Colors.Green)";
parent._mx._setbackcolor(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), parent._spled.getObject()),AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), parent._fx.Colors.Green));
 //BA.debugLineNum = 144;BA.debugLine="End Sub";
if (true) return ;

            }
        }
    }
}
public static void  _mylog(String _newtext) throws Exception{
ResumableSub_MyLog rsub = new ResumableSub_MyLog(null,_newtext);
rsub.resume(ba, null);
}
public static class ResumableSub_MyLog extends BA.ResumableSub {
public ResumableSub_MyLog(b4j.starchild.serialtoip.main parent,String _newtext) {
this.parent = parent;
this._newtext = _newtext;
}
b4j.starchild.serialtoip.main parent;
String _newtext;
int _max_length = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 101;BA.debugLine="Dim Max_Length As Int = 10000                   ' T";
_max_length = 10000;
 //BA.debugLineNum = 102;BA.debugLine="mytext.Text = mytext.Text & NewText & CRLF";
parent._mytext.setText(BA.ObjectToString(parent._mytext.getText()+_newtext+anywheresoftware.b4a.keywords.Common.CRLF));
 //BA.debugLineNum = 104;BA.debugLine="If mytext.Text.Length > Max_Length Then";
if (true) break;

case 1:
//if
this.state = 4;
// Once the log passes 10000 characters, only the text from index 9900 onward is kept. For example,
// 10050 characters shrink to the last 150, so the log is trimmed in one large cut rather than on
// every line.
if (parent._mytext.getText().length()>_max_length) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 106;BA.debugLine="mytext.Text = mytext.Text.SubString(Max_LEngth-";
parent._mytext.setText(BA.ObjectToString(parent._mytext.getText().substring(_max_length-100)));
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 113;BA.debugLine="Sleep(50)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
// The pause lets the text area take in the new text before scrolling, so the large scroll value
// lands on the true bottom.
this.state = 5;
return;
case 5:
//C
this.state = -1;
;
 //BA.debugLineNum = 114;BA.debugLine="mytext.ScrollTopPosition = 999999";
parent._mytext.setScrollTopPosition(999999);
 //BA.debugLineNum = 116;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Every keystroke closes the port and restarts the 2000 ms countdown, so a port number typed as
 * several characters is opened only once the typing has paused.
 */
public static String  _networkporttxt_textchanged(String _oldtext,String _newtext) throws Exception{
 //BA.debugLineNum = 242;BA.debugLine="Sub NetworkPortTXT_TextChanged (OldText As String,";
 //BA.debugLineNum = 243;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 244;BA.debugLine="NeedToSaveSettings = True";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 245;BA.debugLine="RetryTimer.Enabled = False";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 246;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 247;BA.debugLine="End Sub";
return "";
}

/**
 * Guards against a second run, so the globals are created only once even if start is entered
 * again.
 */
private static boolean processGlobalsRun;
public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
	        processGlobalsRun = true;
		try {
		        main._process_globals();
b4j.starchild.serialtoip.helpform._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        }
    }public static String _process_globals() throws Exception{
 //BA.debugLineNum = 21;BA.debugLine="Private fx As JFX";
_fx = new anywheresoftware.b4j.objects.JFX();
 //BA.debugLineNum = 22;BA.debugLine="Private mx As starchild_b4j_extras";
_mx = new b4j.starchild.starchild_b4j_extras();
 //BA.debugLineNum = 23;BA.debugLine="Private MainForm As Form";
_mainform = new anywheresoftware.b4j.objects.Form();
 //BA.debugLineNum = 24;BA.debugLine="Private mytext As TextArea";
_mytext = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextAreaWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Dim WorkingFolder As String = \"\"";
_workingfolder = "";
 //BA.debugLineNum = 26;BA.debugLine="Dim NeedToSaveSettings As Boolean = False";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 27;BA.debugLine="Dim CommandlineDefaults() As String";
_commandlinedefaults = new String[0];
java.util.Arrays.fill(_commandlinedefaults,"");
 //BA.debugLineNum = 28;BA.debugLine="Dim Svr As ServerSocket";
_svr = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Dim svras As AsyncStreams";
_svras = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
 //BA.debugLineNum = 30;BA.debugLine="Dim SvrIsConnected As Boolean";
_svrisconnected = false;
 //BA.debugLineNum = 31;BA.debugLine="Dim SerialisConnected As Boolean";
_serialisconnected = false;
 //BA.debugLineNum = 32;BA.debugLine="Dim NewSerialRXData As Boolean";
_newserialrxdata = false;
 //BA.debugLineNum = 33;BA.debugLine="Dim NewNetworkRXData As Boolean";
_newnetworkrxdata = false;
 //BA.debugLineNum = 34;BA.debugLine="Dim RetryTimer As Timer";
_retrytimer = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 35;BA.debugLine="Dim Radio As SerialComms";
_radio = new b4j.starchild.serialtoip.serialcommsclass();
 //BA.debugLineNum = 36;BA.debugLine="Dim bc As ByteConverter";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLineNum = 39;BA.debugLine="Private SerialPortCB As ComboBox";
_serialportcb = new anywheresoftware.b4j.objects.ComboBoxWrapper();
 //BA.debugLineNum = 40;BA.debugLine="Private BaudRateCB As ComboBox";
_baudratecb = new anywheresoftware.b4j.objects.ComboBoxWrapper();
 //BA.debugLineNum = 41;BA.debugLine="Private SerialTypeCB As ComboBox";
_serialtypecb = new anywheresoftware.b4j.objects.ComboBoxWrapper();
 //BA.debugLineNum = 42;BA.debugLine="Private NetworkPortTXT As TextField";
_networkporttxt = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
 //BA.debugLineNum = 44;BA.debugLine="Private DefaultBT As Button";
_defaultbt = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 45;BA.debugLine="Private HelpBT As Button";
_helpbt = new anywheresoftware.b4j.objects.ButtonWrapper();
 //BA.debugLineNum = 47;BA.debugLine="Private SPLED As Label";
_spled = new anywheresoftware.b4j.objects.LabelWrapper();
 //BA.debugLineNum = 48;BA.debugLine="Private NPLED As Label";
_npled = new anywheresoftware.b4j.objects.LabelWrapper();
 //BA.debugLineNum = 51;BA.debugLine="End Sub";
return "";
}
public static void  _radio_connected(boolean _success) throws Exception{
ResumableSub_Radio_Connected rsub = new ResumableSub_Radio_Connected(null,_success);
rsub.resume(ba, null);
}
public static class ResumableSub_Radio_Connected extends BA.ResumableSub {
public ResumableSub_Radio_Connected(b4j.starchild.serialtoip.main parent,boolean _success) {
this.parent = parent;
this._success = _success;
}
b4j.starchild.serialtoip.main parent;
boolean _success;
int _portnumber = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        //C
                        this.state = 1;
                        ;
 //BA.debugLineNum = 262;BA.debugLine="If success = True Then";
                        if (true) break;

                    case 1:
                        //if
                        this.state = 25;
                        // A successful serial open is the only path that starts the network
                        // server, so the server always follows the serial port and never listens
                        // on its own.
                        if (_success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }else {
                            this.state = 24;
                        }
                        if (true) break;

                    case 3:
                        //C
                        this.state = 4;
 //BA.debugLineNum = 264;BA.debugLine="SerialisConnected = True";
                        parent._serialisconnected = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 265;BA.debugLine="ManageSPLed";
                        parent._managespled();
                        if (true) break;

                    case 4:
                        //if
                        this.state = 9;
                        if (BA.ObjectToString(parent._serialportcb.getValue()).toUpperCase().equals("RADIO")) { 
                            this.state = 6;
                        }else {
                            this.state = 8;
                        }
                        if (true) break;

                    case 6:
                        //C
                        this.state = 9;
 //BA.debugLineNum = 267;BA.debugLine="mylog(\"**** Radio has Connected ****\")";
                        parent._mylog("**** Radio has Connected ****");
                        if (true) break;

                    case 8:
                        //C
                        this.state = 9;
 //BA.debugLineNum = 270;BA.debugLine="mylog(\"\")";
                        parent._mylog("");
 //BA.debugLineNum = 271;BA.debugLine="mylog(\"**** \" & SerialPortCB.Value & \": \" & Bau";
                        parent._mylog("**** "+BA.ObjectToString(parent._serialportcb.getValue())+": "+BA.ObjectToString(parent._baudratecb.getValue())+","+BA.ObjectToString(parent._serialtypecb.getValue())+"  - Serial Port is Open ****");
                        if (true) break;

                    case 9:
                        //try
                        this.state = 22;
                        // From here until state 22 clears it, any exception thrown by Initialize
                        // or Listen jumps to state 21 instead of escaping, so a port that is
                        // already in use is reported and retried rather than ending the program.
                        this.catchState = 21;
                        this.state = 11;
                        if (true) break;

                    case 11:
                        //C
                        this.state = 12;
                        this.catchState = 21;
 //BA.debugLineNum = 277;BA.debugLine="Dim PortNumber As Int = 1234                    '";
                        _portnumber = 1234;
                        if (true) break;

                    case 12:
                        //if
                        this.state = 19;
                        if (anywheresoftware.b4a.keywords.Common.IsNumber(parent._networkporttxt.getText())) { 
                            this.state = 14;
                        }if (true) break;

                    case 14:
                        //C
                        this.state = 15;
 //BA.debugLineNum = 282;BA.debugLine="If Double.parseDouble(NetworkPortTXT.Text) < 1";

                    case 15:
                        //if
                        this.state = 18;
                        // Ports outside 1 to 65535 are replaced in the text field by the 1234
                        // default before being read back below, so a value of 70000 becomes 1234
                        // and the server still starts. Text that is not a number skips this block
                        // entirely and PortNumber stays 1234.
                        if (Double.parseDouble(parent._networkporttxt.getText())<1 || Double.parseDouble(parent._networkporttxt.getText())>65535) { 
                            this.state = 17;
                        }if (true) break;

                    case 17:
                        //C
                        this.state = 18;
 //BA.debugLineNum = 284;BA.debugLine="NetworkPortTXT.Text = PortNumber";
                        parent._networkporttxt.setText(BA.NumberToString(_portnumber));
                        if (true) break;

                    case 18:
                        //C
                        this.state = 19;
                        ;
 //BA.debugLineNum = 285;BA.debugLine="PortNumber = Double.parseDouble(NetworkPortTXT.";
                        _portnumber = (int) (Double.parseDouble(parent._networkporttxt.getText()));

                    case 19:
                        //C
                        this.state = 22;
;
 //BA.debugLineNum = 301;BA.debugLine="Svr.Initialize(PortNumber,\"Svr\")";
                        parent._svr.Initialize(ba,_portnumber,"Svr");
 //BA.debugLineNum = 302;BA.debugLine="Svr.Listen";
                        parent._svr.Listen();
 //BA.debugLineNum = 304;BA.debugLine="mylog(\">>>> IP now Listening: \" & Svr.GetMyIP &";
                        parent._mylog(">>>> IP now Listening: "+parent._svr.GetMyIP()+" : Port Number "+BA.NumberToString(_portnumber));
 //BA.debugLineNum = 305;BA.debugLine="Sleep(1000)";
                        anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
                        this.state = 26;
                        return;
                    case 26:
                        //C
                        this.state = 22;
;
                        if (true) break;

                    // The serial side is closed again on a listen failure so the next timer tick
                    // reopens both ends together; the serial port is never left open without a
                    // listening server.
                    case 21:
                        //C
                        this.state = 22;
                        this.catchState = 0;
 //BA.debugLineNum = 308;BA.debugLine="mylog(\"???? Network Port still Busy\")";
                        parent._mylog("???? Network Port still Busy");
 //BA.debugLineNum = 309;BA.debugLine="Radio.Close";
                        parent._radio._close();
 //BA.debugLineNum = 310;BA.debugLine="RetryTimer.Enabled = True";
                        parent._retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
                        if (true) break;
                        if (true) break;

                    case 22:
                        //C
                        this.state = 25;
                        this.catchState = 0;
                        ;
                        if (true) break;

                    // On a failed serial open the server is closed too, and the timer is re-armed
                    // so the open is attempted again about 2000 ms later.
                    case 24:
                        //C
                        this.state = 25;
 //BA.debugLineNum = 313;BA.debugLine="LogDebug(\"???? Radio Failed to connect\")";
                        anywheresoftware.b4a.keywords.Common.LogDebug("???? Radio Failed to connect");
 //BA.debugLineNum = 315;BA.debugLine="Svr.close";
                        parent._svr.Close();
 //BA.debugLineNum = 316;BA.debugLine="RetryTimer.Enabled = True";
                        parent._retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
                        if (true) break;

                    case 25:
                        //C
                        this.state = -1;
                        ;
 //BA.debugLineNum = 319;BA.debugLine="End Sub";
                        if (true) break;
                }
            } 
            catch (Exception e) {
                // A catchState of 0 means no try block is active, so the exception is rethrown to
                // the caller; otherwise execution resumes at the catch state with the exception
                // stored for LastException.
                if (catchState==0)
                    throw e;
                this.state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
/**
 * Losing the serial port also closes the server, keeping the rule that the server listens only
 * while the serial side is open.
 */
public static String  _radio_hasclosed(String _reason) throws Exception{
 //BA.debugLineNum = 322;BA.debugLine="Sub Radio_HasClosed(reason As String)";
 //BA.debugLineNum = 323;BA.debugLine="SerialisConnected = False";
_serialisconnected = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 325;BA.debugLine="ManageSPLed";
_managespled();
 //BA.debugLineNum = 326;BA.debugLine="If SerialPortCB.Value.ToUpperCase = \"RADIO\" Then";
if (BA.ObjectToString(_serialportcb.getValue()).toUpperCase().equals("RADIO")) { 
 //BA.debugLineNum = 327;BA.debugLine="mylog(\"**** Radio Disconnected - \" & reason)";
_mylog("**** Radio Disconnected - "+_reason);
 //BA.debugLineNum = 328;BA.debugLine="mylog(\"\")";
_mylog("");
 }else {
 //BA.debugLineNum = 331;BA.debugLine="mylog(\"**** Serial Port Closed - \" & reason)";
_mylog("**** Serial Port Closed - "+_reason);
 };
 //BA.debugLineNum = 334;BA.debugLine="Svr.close";
_svr.Close();
 //BA.debugLineNum = 336;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 337;BA.debugLine="End Sub";
return "";
}
/**
 * Serial data is always logged but is forwarded to the network client only while one is connected;
 * otherwise it is discarded. It is sent as UTF-8 bytes.
 */
public static String  _radio_rxdata(String _data) throws Exception{
 //BA.debugLineNum = 340;BA.debugLine="Sub Radio_RXData (Data As String)";
 //BA.debugLineNum = 343;BA.debugLine="mylog(\"SP:  \" & VisualiseData(Data))";
_mylog("SP:  "+_visualisedata(_data));
 //BA.debugLineNum = 346;BA.debugLine="If SvrIsConnected = True Then";
if (_svrisconnected==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 347;BA.debugLine="svras.Write(Data.GetBytes(\"UTF8\"))";
_svras.Write(_data.getBytes("UTF8"));
 //BA.debugLineNum = 348;BA.debugLine="NewSerialRXData=True";
_newserialrxdata = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 349;BA.debugLine="ManageSPLed";
_managespled();
 };
 //BA.debugLineNum = 352;BA.debugLine="End Sub";
return "";
}
public static String  _retrytimer_tick() throws Exception{
String _selectedport = "";
boolean _searchforradio = false;
int _baudrate = 0;
int _parity = 0;
 //BA.debugLineNum = 339;BA.debugLine="Sub RetryTimer_tick";
 //BA.debugLineNum = 341;BA.debugLine="RetryTimer.Enabled = False";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 342;BA.debugLine="SvrIsConnected = False";
_svrisconnected = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 343;BA.debugLine="If NeedToSaveSettings = True Then";
if (_needtosavesettings==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 344;BA.debugLine="NeedToSaveSettings = False";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 345;BA.debugLine="SaveSettings";
_savesettings();
 };
 //BA.debugLineNum = 350;BA.debugLine="Dim SelectedPort As String = SerialPortCB.Value.T";
_selectedport = BA.ObjectToString(_serialportcb.getValue()).toUpperCase();
 //BA.debugLineNum = 351;BA.debugLine="Dim Simulate As Boolean = False";
_searchforradio = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 352;BA.debugLine="If SelectedPort = \"RADIO\" Then Simulate=True   '<";
if ((_selectedport).equals("RADIO")) { 
_searchforradio = anywheresoftware.b4a.keywords.Common.True;};
 //BA.debugLineNum = 354;BA.debugLine="Dim BaudRate As Int = 9600                  '   ---";
_baudrate = 9600;
 //BA.debugLineNum = 355;BA.debugLine="If IsNumber(BaudRateCB.Value) = True Then       '";
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_baudratecb.getValue()))==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 356;BA.debugLine="BaudRate = BaudRateCB.value                 '  ----";
_baudrate = (int)(BA.ObjectToNumber(_baudratecb.getValue()));
 };
 //BA.debugLineNum = 359;BA.debugLine="Dim parity As Int = Radio.PARITY_NONE   ' --- 1,8";
_parity = _radio._parity_none;
// Parity is read from the text of the selected entry: "1,7,even" gives even, "1,7,odd" gives odd,
// and anything else, including "1,8,none", stays none.
if (BA.ObjectToString(_serialtypecb.getValue()).toLowerCase().contains("even") || BA.ObjectToString(_serialtypecb.getValue()).toLowerCase().contains("odd")) { 
 //BA.debugLineNum = 361;BA.debugLine="If SerialTypeCB.Value.ToLowerCase.Contains(\"even";
if (BA.ObjectToString(_serialtypecb.getValue()).toLowerCase().contains("even")) { 
_parity = _radio._parity_even;};
 //BA.debugLineNum = 362;BA.debugLine="If SerialTypeCB.Value.ToLowerCase.Contains(\"odd";
if (BA.ObjectToString(_serialtypecb.getValue()).toLowerCase().contains("odd")) { 
_parity = _radio._parity_odd;};
 };
 //BA.debugLineNum = 367;BA.debugLine="Radio.Open(SelectedPort,Simulate,BaudRate,parity";
_radio._open(_searchforradio ? "AUTO" : _selectedport,_searchforradio,_baudrate,_parity);
 //BA.debugLineNum = 369;BA.debugLine="If Simulate = True Then mylog(\">>> Searching for";
if (_searchforradio==anywheresoftware.b4a.keywords.Common.True) { 
_mylog(">>> Searching for 2050 Radio");};
 //BA.debugLineNum = 370;BA.debugLine="End Sub";
return "";
}
public static String  _savesettings() throws Exception{
 //BA.debugLineNum = 183;BA.debugLine="Sub SaveSettings";
 //BA.debugLineNum = 187;BA.debugLine="If CommandlineDefaults.Length > 0 Then Return";
if (_commandlinedefaults.length>0) { 
// When arguments were given on the command line, the file is left alone so those one-off values
// never replace the saved ones.
if (true) return "";};
 //BA.debugLineNum = 189;BA.debugLine="Try";
try { //BA.debugLineNum = 190;BA.debugLine="File.WriteMap(WorkingFolder,\"Settings\",CreateMap(";
// A failed write is only recorded as the last exception; closing and retrying go on without saved
// settings.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_workingfolder,"Settings",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"SerialPortIndex",_serialportcb.getSelectedIndex(),"BaudRateIndex",_baudratecb.getSelectedIndex(),"SerialTypeIndex",_serialtypecb.getSelectedIndex(),"NetworkPortNumber",_networkporttxt.getText()}));
 } 
       catch (Exception e) {
			ba.setLastException(e); //BA.debugLineNum = 192;BA.debugLine="End Try";
};
 //BA.debugLineNum = 193;BA.debugLine="End Sub";
return "";
}
/**
 * Matching ignores case and stops at the first hit. If no item matches, the current selection is
 * left unchanged.
 */
public static String  _selectbytextincombobox(anywheresoftware.b4j.objects.ComboBoxWrapper _cb,String _name) throws Exception{
int _i = 0;
 //BA.debugLineNum = 42;BA.debugLine="Sub SelectByTextInComboBox(CB As ComboBox, name As";
 //BA.debugLineNum = 45;BA.debugLine="For i = 0 To theCB.Items.Size-1";
for (_i = 0; _i < _cb.getItems().getSize(); _i++) {
 //BA.debugLineNum = 46;BA.debugLine="If theCB.Items.Get(i).ToLowerCase =         name";
if ((BA.ObjectToString(_cb.getItems().Get(_i))).toLowerCase().equals((_name).toLowerCase())) { 
 //BA.debugLineNum = 47;BA.debugLine="theCB.SelectedIndex = i";
_cb.setSelectedIndex(_i);
 //BA.debugLineNum = 48;BA.debugLine="Return";
if (true) return "";
 };
 }
 //BA.debugLineNum = 51;BA.debugLine="End Sub";
return "";
}
/**
 * Same reset as the baud-rate handler: close the port, mark settings dirty, and restart the 2000
 * ms retry countdown.
 */
public static String  _serialportcb_selectedindexchanged(int _index,Object _value) throws Exception{
 //BA.debugLineNum = 229;BA.debugLine="Sub SerialPortCB_SelectedIndexChanged (index As In";
 //BA.debugLineNum = 230;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 231;BA.debugLine="NeedToSaveSettings = True";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 232;BA.debugLine="RetryTimer.Enabled = False";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 233;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 234;BA.debugLine="End Sub";
return "";
}
/**
 * Same reset as the other settings handlers, triggered by a change of data bits or parity.
 */
public static String  _serialtypecb_selectedindexchanged(int _index,Object _value) throws Exception{
 //BA.debugLineNum = 240;BA.debugLine="Sub SerialTypeCB_SelectedIndexChanged (index As In";
 //BA.debugLineNum = 241;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 242;BA.debugLine="NeedToSaveSettings = True";
_needtosavesettings = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 243;BA.debugLine="RetryTimer.Enabled = False";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 244;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 245;BA.debugLine="End Sub";
return "";
}
/**
 * A failed accept re-arms the timer so the whole serial-and-server setup is tried again.
 */
public static String  _svr_newconnection(boolean _success,anywheresoftware.b4a.objects.SocketWrapper _newsocket) throws Exception{
 //BA.debugLineNum = 373;BA.debugLine="Sub Svr_NewConnection (Successful As Boolean, NewS";
 //BA.debugLineNum = 375;BA.debugLine="If Successful = True Then";
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 376;BA.debugLine="SvrIsConnected = True";
_svrisconnected = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 377;BA.debugLine="ManageNPLed";
_managenpled();
// a client left over from before the serial side reopened is closed, not left open under the new one
_svras.Close();
 //BA.debugLineNum = 378;BA.debugLine="svras.Initialize(NewSocket.InputStream,NewSocket";
_svras.Initialize(ba,_newsocket.getInputStream(),_newsocket.getOutputStream(),"SvrAS");
 //BA.debugLineNum = 379;BA.debugLine="mylog(\"**** IP Connected to: \" & NewSocket.Remot";
_mylog("**** IP Connected to: "+_newsocket.getRemoteAddress());
 }else {
 //BA.debugLineNum = 381;BA.debugLine="mylog(\"???? Incoming IP connection: Failed\")";
_mylog("???? Incoming IP connection: Failed");
 //BA.debugLineNum = 382;BA.debugLine="RetryTimer.Enabled = True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 384;BA.debugLine="End Sub";
return "";
}
/**
 * Closing the stream after an error ends this client session, and the timer brings the connection
 * back.
 */
public static String  _svras_error() throws Exception{
String _errtxt = "";
 //BA.debugLineNum = 403;BA.debugLine="Sub SvrAS_Error";
 //BA.debugLineNum = 404;BA.debugLine="Dim errtxt As String = \"\"";
_errtxt = "";
 //BA.debugLineNum = 405;BA.debugLine="If LastException.IsInitialized Then errtxt = Last";
if (anywheresoftware.b4a.keywords.Common.LastException(ba).IsInitialized()) { 
_errtxt = anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage();};
 //BA.debugLineNum = 406;BA.debugLine="mylog(\"???? SvrAS_Error: \" & errtxt)";
_mylog("???? SvrAS_Error: "+_errtxt);
 //BA.debugLineNum = 407;BA.debugLine="svras.Close";
_svras.Close();
 //BA.debugLineNum = 408;BA.debugLine="RetryTimer.Enabled=True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 409;BA.debugLine="End Sub";
return "";
}
/**
 * Network bytes are decoded as UTF-8 before being sent to the serial side, so the two directions
 * use the same encoding.
 */
public static String  _svras_newdata(byte[] _data) throws Exception{
String _text = "";
 //BA.debugLineNum = 388;BA.debugLine="Sub SvrAS_NewData (Data() As Byte)";
 //BA.debugLineNum = 390;BA.debugLine="Dim ddd As String = bc.StringFromBytes(Data,\"UTF8";
_text = _bc.StringFromBytes(_data,"UTF8");
 //BA.debugLineNum = 399;BA.debugLine="mylog(\"NP:  \" & VisualiseData(ddd))";
_mylog("NP:  "+_visualisedata(_text));
 //BA.debugLineNum = 400;BA.debugLine="Radio.TXData(ddd)";
_radio._txdata(_text);
 //BA.debugLineNum = 401;BA.debugLine="NewNetworkRXData = True";
_newnetworkrxdata = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 402;BA.debugLine="ManageNPLed";
_managenpled();
 //BA.debugLineNum = 403;BA.debugLine="End Sub";
return "";
}
/**
 * A client disconnect tears down both sides, serial and server, and the timer then rebuilds them
 * together.
 */
public static String  _svras_terminated() throws Exception{
 //BA.debugLineNum = 392;BA.debugLine="Sub SvrAS_Terminated";
 //BA.debugLineNum = 393;BA.debugLine="LogDebug(\"SvrAS_Terminated\")";
anywheresoftware.b4a.keywords.Common.LogDebug("SvrAS_Terminated");
 //BA.debugLineNum = 394;BA.debugLine="mylog(\"**** IP - Disconnected\")";
_mylog("**** IP - Disconnected");
 //BA.debugLineNum = 395;BA.debugLine="SvrIsConnected = False";
_svrisconnected = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 396;BA.debugLine="ManageNPLed";
_managenpled();
 //BA.debugLineNum = 397;BA.debugLine="Radio.Close";
_radio._close();
 //BA.debugLineNum = 398;BA.debugLine="svras.SendAllAndClose";
_svras.SendAllAndClose();
 //BA.debugLineNum = 399;BA.debugLine="Svr.close";
_svr.Close();
 //BA.debugLineNum = 400;BA.debugLine="RetryTimer.Enabled=True";
_retrytimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 401;BA.debugLine="End Sub";
return "";
}
/**
 * Argument order is port, baud, serial type, network port; any missing trailing argument leaves
 * that control at its current value.
 */
public static String  _usecommandlinedefaults() throws Exception{
 //BA.debugLineNum = 119;BA.debugLine="Sub UseCommandlineDefaults";
 //BA.debugLineNum = 120;BA.debugLine="If CommandlineDefaults.Length > 0 Then SelectByTe";
if (_commandlinedefaults.length>0) { 
_selectbytextincombobox(_serialportcb,_commandlinedefaults[0]);};
 //BA.debugLineNum = 121;BA.debugLine="If CommandlineDefaults.Length > 1 Then SelectByTe";
if (_commandlinedefaults.length>1) { 
_selectbytextincombobox(_baudratecb,_commandlinedefaults[1]);};
 //BA.debugLineNum = 122;BA.debugLine="If CommandlineDefaults.Length > 2 Then SelectByTe";
if (_commandlinedefaults.length>2) { 
_selectbytextincombobox(_serialtypecb,_commandlinedefaults[2]);};
 //BA.debugLineNum = 123;BA.debugLine="If CommandlineDefaults.Length > 3 Then NetworkPort";
if (_commandlinedefaults.length>3) { 
_networkporttxt.setText(_commandlinedefaults[3]);};
 //BA.debugLineNum = 124;BA.debugLine="End Sub";
return "";
}
/**
 * Characters below code 32, including CR, LF and tab, are dropped so each message fits on one log
 * line. Empty input returns an empty string.
 */
public static String  _visualisedata(String _data) throws Exception{
int _i = 0;
String _result = "";
String _character = "";
 //BA.debugLineNum = 117;BA.debugLine="Sub VisualiseData(Data As String) As String";
 //BA.debugLineNum = 119;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 120;BA.debugLine="Dim t1 As String = \"\"";
_result = "";
 //BA.debugLineNum = 121;BA.debugLine="Dim tt As String = \"\"";
_character = "";
 //BA.debugLineNum = 125;BA.debugLine="If Data.length = 0 Then Return \"\"";
if (_data.length()==0) { 
if (true) return "";};
 //BA.debugLineNum = 128;BA.debugLine="For i = 0 To Data.length-1";
for (_i = 0; _i < _data.length(); _i++) {
 //BA.debugLineNum = 130;BA.debugLine="tt = Data.CharAt(i)";
_character = BA.ObjectToString(_data.charAt(_i));
 //BA.debugLineNum = 133;BA.debugLine="If Asc(tt) < 32 Then";
if (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_character))<32) { 
 //BA.debugLineNum = 134;BA.debugLine="tt =\"\"";
_character = "";
 };
 //BA.debugLineNum = 137;BA.debugLine="t1 = t1 &  tt";
_result = _result+_character;
 }
 //BA.debugLineNum = 140;BA.debugLine="Return t1";
if (true) return _result;
 //BA.debugLineNum = 141;BA.debugLine="End Sub";
return "";
}
}
