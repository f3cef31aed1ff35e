// Stand-in for the B4J runtime library that the generated files import: a JavaFX ComboBox
// that raises "<name>_selectedindexchanged" (index, value), also when code changes it.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
    public List getItems() {
        return AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
    }

    public void setSelectedIndex(int index) {
        getObject().getSelectionModel().select(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectionModel().getSelectedIndex();
    }

    public Object getValue() {
        return getObject().getValue();
    }

    @Override
    void wire(BA ba, String eventName) {
        getObject().getSelectionModel().selectedIndexProperty().addListener((observable, before, index) -> {
            java.util.List<Object> items = getObject().getItems();
            int i = index.intValue();
            ba.raiseEvent(this, eventName + "_selectedindexchanged", i,
                    i >= 0 && i < items.size() ? items.get(i) : null);
        });
    }
}
