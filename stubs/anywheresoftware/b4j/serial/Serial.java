// Stand-in for the B4J jSerial library that the generated files import, handing the work to
// the jSerialComm library. Port names are the system's device paths (such as /dev/ttyUSB0).
package anywheresoftware.b4j.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import com.fazecast.jSerialComm.SerialPort;

public class Serial {
    private SerialPort port;

    public void Initialize(String eventName) {
    }

    public List ListPorts() {
        java.util.List<Object> names = new ArrayList<>();
        for (SerialPort p : SerialPort.getCommPorts()) {
            names.add(p.getSystemPortPath());
        }
        return AbsObjectWrapper.ConvertToWrapper(new List(), names);
    }

    /** Opens the port; a listed name matches whatever its case. */
    public void Open(String name) throws IOException {
        String path = name;
        for (SerialPort p : SerialPort.getCommPorts()) {
            if (p.getSystemPortPath().equalsIgnoreCase(name)) {
                path = p.getSystemPortPath();
            }
        }
        SerialPort opened = SerialPort.getCommPort(path);
        if (!opened.openPort()) {
            throw new IOException("Port " + name + " can't be opened (error " + opened.getLastErrorCode() + ")");
        }
        // Reads wait until at least one byte has come.
        opened.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
        port = opened;
    }

    /** Parity codes 0 none, 1 odd, 2 even, 3 mark, 4 space: the same numbers as jSerialComm's. */
    public void SetParams(int baudRate, int dataBits, int stopBits, int parity) {
        port.setComPortParameters(baudRate, dataBits, stopBits, parity);
    }

    public InputStream GetInputStream() {
        return port.getInputStream();
    }

    public OutputStream GetOutputStream() {
        return port.getOutputStream();
    }

    public void Close() {
        if (port != null) {
            port.closePort();
            port = null;
        }
    }
}
