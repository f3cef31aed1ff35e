/*
 * Shows a fixed-size help window for the serial-to-network program. `_process_globals` creates the
 * static wrappers and `_initialize` builds the form from the HelpLayout layout, so both must run
 * before `_show`. `_show` runs as a resumable sub: it fills the text area, shows the form and
 * sleeps 100 ms. It then gives the close button focus and keeps the window above others. The close
 * button closes the same shared form through `_closeme`.
 */
package b4j.starchild.serialtoip;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class helpform {
    public static helpform mostCurrent = new helpform();

    /**
     * The module's single BA instance; its event target is null because this is a static module
     * with no owning instance.
     */
    public static BA ba = new FxBA("b4j.starchild.serialtoip", "b4j.starchild.serialtoip.helpform", null);

    static {
        // Registers this class's subs so events and calls can be dispatched to them by name.
        ba.loadHtSubs(helpform.class);
        // Only under a ShellBA are the SHELL and CREATE events raised at class load, handing the
        // host this module's name and BA.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.starchild.serialtoip.helpform", ba);
        }
    }

    public static Class<?> getObject() {
        return helpform.class;
    }

    public static Common __c = null;
    public static JFX _fx = null;
    public static Form _form = null;
    public static TextInputControlWrapper.TextAreaWrapper _helptxt = null;
    public static ButtonWrapper _closebt = null;
    public static main _main = null;

    // Sets AlwaysOnTop on the JavaFX stage behind the form.
    public static java.lang.String _alwaysontop(anywheresoftware.b4j.objects.Form _frm,
            boolean _ontop) throws Exception {
        // Wraps the B4J Form so that its underlying JavaFX `stage` field can be read reflectively;
        // the next line wraps that stage so methods can be run on it.
        JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _frm);
        JavaObject _stage = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("stage"));
        // True keeps the window above all others.
        _stage.RunMethod("setAlwaysOnTop", new Object[]{_ontop});
        // The generated subs return String even when they have no result, so an empty string is
        // returned.
        return "";
    }

    public static java.lang.String _closebt_click() throws Exception {
        _closeme();
        return "";
    }

    public static java.lang.String _closeme() throws Exception {
        // Works on the static `_form`, so it closes whatever form `_initialize` set up; if
        // `_initialize` never ran, the form was never initialized.
        _form.Close();
        return "";
    }

    public static java.lang.String _initialize() throws Exception {
        // `_form` must already exist from `_process_globals`, or this call fails on null; "Form"
        // is the event prefix and 400x300 the initial size.
        _form.Initialize(ba, "Form", 400, 300);
        // Loading the layout binds its views to the matching fields, such as `_helptxt` and
        // `_closebt`, so these fields are only usable after this line.
        _form.getRootPane().LoadLayout(ba, "HelpLayout");
        _form.setResizable(false);
        _form.setTitle("Help Information - SerialToIPserver");
        return "";
    }

    public static java.lang.String _process_globals() throws Exception {
        _fx = new JFX();
        _form = new Form();
        _helptxt = new TextInputControlWrapper.TextAreaWrapper();
        _closebt = new ButtonWrapper();
        return "";
    }

    public static void _show() throws Exception {
        // The parent is null because all state lives in static fields; resume starts at state 0
        // and returns at the first sleep.
        new ResumableSub_Show(null).resume(ba, null);
    }

    public static class ResumableSub_Show extends BA.ResumableSub {
        public ResumableSub_Show(b4j.starchild.serialtoip.helpform parent) {
            this.parent = parent;
        }

        helpform parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs one state: state 0 runs up to the sleep and returns, and the sleep
            // later calls resume again in state 1. State -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        helpform._helptxt.setText(
                                "SerialToIPserver - connects to a serial comm port on this comtuter and makes it avaiable on the Network by creating an IP Server. This means that any program can make a network connection to this IP server from any computer on the same network or even across the internet."
                                        + "\n" + "\n"
                                        + "By selecting the Serial Port \"Radio\" will use an automatic mode to search all available COM ports for a 2050 HF two-way radio.  It does this by openning each COM port and attempting to talk to the radio using a simple handshake command. Once a valid response is detected then that COM port is used."
                                        + "\n" + "\n"
                                        + "All Serial Port and Network settings are stored locally ready for the next time the program is executed."
                                        + "\n" + "\n"
                                        + "You can however, chose to execute SerialToIPserver several times concurrently. To do this, a command line would need to be used to provide each instance of the program it's own settings. This way, multiple Serial COM ports can be connected to the network at the same time. "
                                        + "\n" + "\n" + "Use the following command line to execute SerialToIPserver.  "
                                        + "\n"
                                        + "     java -jar SerialToIPserver.jar AAA BBB CCC DDD"
                                        + "\n" + "\n"
                                        + "     where: AAA = Serial Port"
                                        + "\n"
                                        + "                BBB = Baud Rate"
                                        + "\n"
                                        + "                CCC = Type of Port"
                                        + "\n"
                                        + "                DDD = Network Port Number"
                                        + "\n" + "\n" + "Example:"
                                        + "\n"
                                        + "java -jar SerialToIPserver.jar COM2 1200 1,7,even 999"
                                        + "\n" + "\n" + "Note: You can also create a Shortcut Icon under windows containing your command line so you don't need to type it each time."
                                        + "\n" + "\n" + "\n"
                                        + "----------------------------"
                                        + "\n"
                                        + "SerialToIPserver was written by Northwind Labs. Although you can use it for free from Northwind Labs, we does NOT offer any guarentee regarding it's purpose, suitability or any liability arising from its use."
                                        + "\n"
                                        + "----------------------------"
                                        + "\n"
                                        + "\n"
                                        + "");
                        helpform._form.Show();
                        // The sleep returns control so the window is shown before the next steps
                        // run. After 100 ms resume continues in state 1, so the focus request and
                        // always-on-top call act on a stage that is already visible.
                        Common.Sleep(ba, this, 100);
                        this.state = 1;
                        return;
                    case 1:
                        // State is set to -1 first, so the following break makes the loop hit case
                        // -1 and return once state 1's work is done.
                        this.state = -1;
                        helpform._closebt.RequestFocus();
                        // The form is passed explicitly, so the help window is the stage that gets
                        // pinned above other windows.
                        helpform._alwaysontop(helpform._form, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
