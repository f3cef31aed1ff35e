// Stand-in for the B4X runtime library that the generated files import: a module's or class
// instance's event hub. Subs and events are found by lower-case name with a leading "_"; the
// target is the class instance given at construction, or the module's static methods.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javafx.application.Platform;

public class BA {
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public HashMap<String, Method> htSubs;
    public final String className;
    public final Object eventsTarget;
    public Exception lastException;

    public BA(String packageName, String className, Object eventsTarget) {
        this.className = className;
        this.eventsTarget = eventsTarget;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().toLowerCase(), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey("_" + sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named by the event now; a missing sub is skipped unless asked to throw. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event,
            boolean throwErrorIfMissingSub, Object... params) {
        Method m = htSubs.get("_" + event.toLowerCase());
        if (m == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub not found: " + event);
            }
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the work on the JavaFX thread after the current event; a failure is printed. */
    public static void runLater(Callable<?> work) {
        Platform.runLater(() -> {
            try {
                work.call();
            } catch (Throwable t) {
                printException(t, true);
            }
        });
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static void printException(Throwable t, boolean notUsed) {
        t.printStackTrace();
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character c ? c : String.valueOf(o).charAt(0);
    }

    /** The index of the first value equal to the test value, or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fastSubCompare(String sub, String name) {
        return sub.equalsIgnoreCase(name);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can wait: resume runs it on from its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
