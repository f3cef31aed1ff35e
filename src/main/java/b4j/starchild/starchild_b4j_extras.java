package b4j.starchild;

import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import javafx.geometry.Insets;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;

// The project's helper class: the class name, the release key, and node background colours
// (the LED labels).
public class starchild_b4j_extras {
public anywheresoftware.b4a.BA ba = null;
public Object _mcallback = null;
public String _mreleasekey = "";
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback) throws Exception{
ba = _ba;
_mcallback = _callback;
return "";
}
public String  _getclassname(Object _obj) throws Exception{
return _obj.getClass().getName();
}
// Keeps the key as given.
public String  _setreleasekey(String _key) throws Exception{
_mreleasekey = _key;
return "";
}
public String  _setbackcolor(NodeWrapper.ConcreteNodeWrapper _node,JFX.PaintWrapper _color) throws Exception{
((Region) _node.getObject()).setBackground(new Background(new BackgroundFill(_color.getObject(), CornerRadii.EMPTY, Insets.EMPTY)));
return "";
}
}
