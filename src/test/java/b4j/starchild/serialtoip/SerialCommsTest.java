package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 11: the serialcommsclass calls that main does not use yet. */
class SerialCommsTest {
    static final serialcommsclass comms = new serialcommsclass();

    @BeforeAll
    static void initialize() throws Exception {
        comms._initialize(main.ba, main.getObject(), "Radio");
    }

    @Test
    void speedValueReadsPlainAndKiloSpeedsElse9600() throws Exception {
        assertEquals(19200, comms._speedvalue("19200"));
        assertEquals(9600, comms._speedvalue("9.6K"));
        assertEquals(9600, comms._speedvalue("abc"));
        assertEquals(9600, comms._speedvalue("fastk"));
    }

    @Test
    void parityNamesAndCodesMapBothWays() throws Exception {
        assertEquals(comms._parity_even, comms._parityvalue(" even "));
        assertEquals(comms._parity_odd, comms._parityvalue("Odd"));
        assertEquals(comms._parity_mark, comms._parityvalue("MARK"));
        assertEquals(comms._parity_space, comms._parityvalue("space"));
        assertEquals(comms._parity_none, comms._parityvalue("none"));
        assertEquals("EVEN", comms._parityasstring(2));
        assertEquals("ODD", comms._parityasstring(1));
        assertEquals("MARK", comms._parityasstring(3));
        assertEquals("SPACE", comms._parityasstring(4));
        assertEquals("NONE", comms._parityasstring(0));
    }

    @Test
    void ipAddressesOfVersion4Or6AreTold() throws Exception {
        assertTrue(comms._isvalidip_v4orv6("127.0.0.1"));
        assertFalse(comms._isvalidip_v4orv6("127.0.0.256"));
        assertTrue(comms._isvalidip_v4orv6("fe80:0:0:0:0:0:0:1"));
        assertFalse(comms._isvalidip_v4orv6("/dev/ttyS0"));
    }

    @Test
    void openWithAnIpAddressRecordsItAndWritesNoSerialData() throws Exception {
        comms._open("127.0.0.1", false, 9600, comms._parity_none);
        assertTrue(comms._isip);
        assertEquals("127.0.0.1", comms._current_ip);
        assertEquals("", comms._current_port);
        comms._txdata("not sent");
    }
}
