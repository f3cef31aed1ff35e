package b4j.starchild.serialtoip;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class serialcommsclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.starchild.serialtoip", "b4j.starchild.serialtoip.serialcommsclass", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", b4j.starchild.serialtoip.serialcommsclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mtarget = null;
public String _meventprefix = "";
public anywheresoftware.b4j.serial.Serial _rs232port = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _spas = null;
public boolean _isip = false;
public boolean _isopen = false;
public String _lasterror = "";
public String _initbuffer = "";
public String _current_ip = "";
public String _current_port = "";
public int _current_speed = 0;
public int _current_parity = 0;
public anywheresoftware.b4a.objects.collections.List _commportlist = null;
public int _commportindex = 0;
public char _xoff = '\u0000';
public char _xon = '\u0000';
public char _lf = '\u0000';
public char _cr = '\u0000';
public int _parity_none = 0;
public int _parity_odd = 0;
public int _parity_even = 0;
public int _parity_mark = 0;
public int _parity_space = 0;
public b4j.starchild.serialtoip.main _main = null;
public b4j.starchild.serialtoip.helpform _helpform = null;
public String  _class_globals() throws Exception{
_mtarget = new Object();
_meventprefix = "";
_rs232port = new anywheresoftware.b4j.serial.Serial();
_spas = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_isip = false;
_isopen = false;
_lasterror = "";
_initbuffer = "";
_current_ip = "";
_current_port = "";
_current_speed = 0;
_current_parity = 0;
_commportlist = new anywheresoftware.b4a.objects.collections.List();
_commportindex = 0;
_xoff = __c.Chr(19);
_xon = __c.Chr(17);
_lf = __c.Chr(10);
_cr = __c.Chr(13);
// Parity codes as passed to Serial.SetParams
_parity_none = 0;
_parity_odd = 1;
_parity_even = 2;
_parity_mark = 3;
_parity_space = 4;
return "";
}
public String  _close() throws Exception{
_spas.SendAllAndClose();
_rs232port.Close();
return "";
}
public String  _generatecommportlist() throws Exception{
anywheresoftware.b4j.serial.Serial _serialt = null;
_serialt = new anywheresoftware.b4j.serial.Serial();
_serialt.Initialize("");
_commportlist = _serialt.ListPorts();
_commportindex = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _eventprefix) throws Exception{
innerInitialize(_ba);
_mtarget = _target;
_meventprefix = _eventprefix;
_current_ip = "";
_current_port = "";
_current_speed = 0;
_current_parity = _parity_none;
_rs232port.Initialize("");
_isip = __c.False;
_isopen = __c.False;
_lasterror = "";
_generatecommportlist();
return "";
}
// The radio answers the handshake with N, Y or E0 framed by control characters.
public boolean  _isradiocommunicating() throws Exception{
String _answer = "";
boolean _returnvalue = false;
_returnvalue = __c.False;
_answer = _initbuffer;
_answer = _answer.replace(BA.ObjectToString(_xoff),".").replace(BA.ObjectToString(_xon),".").replace(BA.ObjectToString(_lf),".").replace(BA.ObjectToString(_cr),".");
if (_answer.contains(".N.")) { 
_returnvalue = __c.True;};
if (_answer.contains(".Y.")) { 
_returnvalue = __c.True;};
if (_answer.contains(".E0.")) { 
_returnvalue = __c.True;};
return _returnvalue;
}
public boolean  _isvalidip_v4orv6(String _ip) throws Exception{
return (_isvalidipv4address(_ip) || _isvalidipv6address(_ip));
}
public boolean  _isvalidipv4address(String _ip) throws Exception{
return anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$",_ip);
}
public boolean  _isvalidipv6address(String _ip) throws Exception{
return anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}$",_ip);
}
public String  _nextcommportname() throws Exception{
String _portname = "";
if (_commportindex==_commportlist.getSize()) { 
return "";};
_portname = BA.ObjectToString(_commportlist.Get(_commportindex));
_commportindex = _commportindex+1;
return _portname;
}
// Records an IP address, or opens the given COM port ("AUTO" scans every port for a radio)
// and reports the outcome through SerialPort_Connected.
public void  _open(String _commportorip,boolean _isvalidateradio,int _speed,int _parity) throws Exception{
ResumableSub_Open rsub = new ResumableSub_Open(this,_commportorip,_isvalidateradio,_speed,_parity);
rsub.resume(ba, null);
}
public static class ResumableSub_Open extends BA.ResumableSub {
public ResumableSub_Open(b4j.starchild.serialtoip.serialcommsclass parent,String _commportorip,boolean _isvalidateradio,int _speed,int _parity) {
this.parent = parent;
this._commportorip = _commportorip;
this._isvalidateradio = _isvalidateradio;
this._speed = _speed;
this._parity = _parity;
}
b4j.starchild.serialtoip.serialcommsclass parent;
String _commportorip;
boolean _isvalidateradio;
int _speed;
int _parity;
String _commport = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
_commport = "";
parent._current_ip = "";
parent._current_port = "";
parent._current_speed = 0;
parent._isopen = Common.False;
parent._initbuffer = "";
break;

case 1:
this.state = 50;
if (parent._isvalidip_v4orv6(_commportorip)) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 50;
parent._isip = Common.True;
parent._current_ip = _commportorip;
break;

case 5:
this.state = 6;
parent._isip = Common.False;
parent._commportindex = -1;
_commport = _commportorip.trim();
break;

case 6:
this.state = 15;
if ((_commportorip.trim().toUpperCase().equals("AUTO"))) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
break;

case 9:
this.state = 14;
if (parent._commportlist.getSize()==0) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
parent._lasterror = "No Comm Ports";
_commport = "";
break;

case 13:
this.state = 14;
_commport = BA.ObjectToString(parent._commportlist.Get(0));
parent._commportindex = 1;
break;

case 14:
this.state = 15;
break;

case 15:
// loop over candidate ports while a port name is left
this.state = 42;
if (!_commport.equals("")) {
this.state = 17;
}
break;

case 17:
this.state = 18;
parent._lasterror = "";
parent._close();
break;

case 18:
this.state = 35;
this.catchState = 34;
this.state = 20;
break;

case 20:
this.state = 21;
this.catchState = 34;
parent._rs232port.Open(_commport);
parent._setupcommport(_speed,_parity);
parent._spas.Initialize(ba,parent._rs232port.GetInputStream(),parent._rs232port.GetOutputStream(),"SPAS");
break;

case 21:
this.state = 32;
if (_isvalidateradio) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 31;
if (parent._lasterror.equals("")) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
parent._requestradiohandshake();
Common.Sleep(ba,this,500);
this.state = 51;
return;

case 27:
this.state = 30;
if (parent._isradiocommunicating()==Common.False) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
parent._lasterror = "No Radio on this Port";
parent._close();
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
this.catchState = 0;
parent._lasterror = Common.LastException(ba).getMessage();
break;

case 35:
this.state = 38;
this.catchState = 0;
if (parent._lasterror.equals("")) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
parent._current_port = _commport;
parent._current_speed = _speed;
parent._current_parity = _parity;
this.state = 42;
break;

case 38:
this.state = 41;
if (!_commportorip.trim().toUpperCase().equals("AUTO")) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
this.state = 42;
break;

case 41:
this.state = 15;
_commport = parent._nextcommportname();
break;

case 42:
this.state = 49;
if (parent._lasterror.equals("")==false) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 48;
if ((_commportorip.trim().toUpperCase().equals("AUTO"))) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
parent._lasterror = "Can't find Radio";
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 50;
Common.CallSubDelayed2(ba,parent,"SerialPort_Connected",parent._lasterror.equals(""));
break;

case 50:
this.state = -1;
break;

case 51:
this.state = 27;
break;

default:
break;
            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
public String  _parityasstring(int _value) throws Exception{
String _name = "";
_name = "NONE";
switch (BA.switchObjectToInt(_value,_parity_even,_parity_odd,_parity_mark,_parity_space)) {
case 0: {
_name = "EVEN";
 break; }
case 1: {
_name = "ODD";
 break; }
case 2: {
_name = "MARK";
 break; }
case 3: {
_name = "SPACE";
 break; }
}
;
return _name;
}
public int  _parityvalue(String _parity) throws Exception{
int _value = 0;
_value = _parity_none;
switch (BA.switchObjectToInt(_parity.trim().toUpperCase(),"EVEN","ODD","MARK","SPACE")) {
case 0: {
_value = _parity_even;
 break; }
case 1: {
_value = _parity_odd;
 break; }
case 2: {
_value = _parity_mark;
 break; }
case 3: {
_value = _parity_space;
 break; }
}
;
return _value;
}
// Sends the "IS" + CR handshake to the radio.
public String  _requestradiohandshake() throws Exception{
StringBuilderWrapper _sb = null;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("IS");
_sb.Append(BA.ObjectToString(_cr));
_spas.Write(_sb.ToString().getBytes("UTF8"));
return "";
}
public String  _serialport_connected(boolean _connected) throws Exception{
_isopen = _connected;
if (__c.SubExists(ba,_mtarget,_meventprefix+"_Connected")) { 
__c.CallSubDelayed2(ba,_mtarget,_meventprefix+"_Connected",_connected);
};
return "";
}
public String  _serialport_hasclosed(String _reason) throws Exception{
if (_isopen) { 
_isopen = __c.False;
if (__c.SubExists(ba,_mtarget,_meventprefix+"_HasClosed")) { 
__c.CallSubDelayed2(ba,_mtarget,_meventprefix+"_HasClosed",_reason);
};
 };
return "";
}
// 8 data bits without parity, otherwise 7 data bits with the given parity.
public String  _setupcommport(int _speed,int _parity) throws Exception{
if (_parity==_parity_none) { 
_rs232port.SetParams(_speed,8,1,_parity_none);
 }else {
_rs232port.SetParams(_speed,7,1,_parity);
 };
return "";
}
public void  _spas_error() throws Exception{
ResumableSub_SPAS_Error rsub = new ResumableSub_SPAS_Error(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SPAS_Error extends BA.ResumableSub {
public ResumableSub_SPAS_Error(b4j.starchild.serialtoip.serialcommsclass parent) {
this.parent = parent;
}
b4j.starchild.serialtoip.serialcommsclass parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = -1;
parent._lasterror = Common.LastException(ba).getMessage();
Common.LogDebug("SPAS_Error("+parent._current_port+") - "+parent._lasterror);
parent._close();
Common.Sleep(ba,this,500);
this.state = 1;
return;
case 1:
this.state = -1;
parent._serialport_hasclosed(parent._lasterror);
break;

            default:
                break;
            }
        }
    }
}
public String  _spas_newdata(byte[] _buffer) throws Exception{
String _buf = "";
_buf = __c.BytesToString(_buffer,0,_buffer.length,"UTF8");
// Until the port is reported open, incoming data is kept for the radio check.
if (__c.Not(_isopen)) { 
_initbuffer = _initbuffer+_buf;
return "";
 };
if (__c.SubExists(ba,_mtarget,_meventprefix+"_RxData")) { 
__c.CallSubDelayed2(ba,_mtarget,_meventprefix+"_RxData",_buf);
};
return "";
}
public String  _spas_terminated() throws Exception{
__c.LogDebug("SPAS_Terminated("+_current_port+")");
_serialport_hasclosed("");
return "";
}
// Parses speeds such as "9600" or "9.6K"; anything else gives 9600.
public int  _speedvalue(String _speed) throws Exception{
double _value = 0;
int _index = 0;
String _number = "";
_index = _speed.toUpperCase().indexOf("K");
if (_index==-1) { 
_number = _speed;
if (__c.IsNumber(_number)) { 
_value = Double.parseDouble(_number);
 }else {
_value = 9600;
 };
 }else {
_number = _speed.substring(0,_index);
if (__c.IsNumber(_number)) { 
_value = Double.parseDouble(_number)*1000;
 }else {
_value = 9600;
 };
 };
return (int) _value;
}
public String  _txdata(String _data) throws Exception{
if (__c.Not(_isip)) { 
_spas.Write(_data.getBytes("UTF8"));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"SERIALPORT_CONNECTED") ) {return _serialport_connected((Boolean) args[0]);}
return BA.SubDelegator.SubNotFound;
}
}
