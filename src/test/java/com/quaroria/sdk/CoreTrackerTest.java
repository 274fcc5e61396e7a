/*
 * Checks under Robolectric, with Conscrypt off, that RequestMethod.GetRequest delivers tracker
 * events to StubServer. The test reads the recorded events back through
 * State.bucket("trackerEvents"). The server starts once for the class, and each test clears the
 * bucket first, so only its own requests are counted. doInBackground is called directly, so each
 * request runs synchronously on the test thread and its result is compared with 200.
 */
package com.quaroria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoreTrackerTest {

    @BeforeClass
    public static void startServer() {
        // Every request in this class goes to StubServer, so it must be running before the first
        // test.
        StubServer.start();
    }

    @Test
    public void aRegisterEventReachesTheTracker() throws Exception {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("atscu", "AG_804003_HDXL");
        parameters.put("atsev", 201);
        Map<String, Map<String, String>> events = State.bucket("trackerEvents");
        events.clear();

        // The single list entry comes back as the event's ext field, and the integer 201 comes
        // back as the string "201", because recorded events hold only strings.
        RequestMethod.GetRequest request = new RequestMethod.GetRequest((Application) RuntimeEnvironment.getApplication(),
                parameters, new ArrayList<>(Collections.singletonList("13800000000")));
        assertEquals(Integer.valueOf(200), request.doInBackground());

        // The bucket was cleared above, so the first recorded event is the one this request
        // produced.
        Map<String, String> event = events.values().iterator().next();
        assertEquals("AG_804003_HDXL", event.get("atscu"));
        assertEquals("201", event.get("atsev"));
        assertEquals("13800000000", event.get("ext"));
    }

    @Test
    public void aDeviceWithoutAnIdSendsNoneOnLaterEvents() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Map<String, Map<String, String>> events = State.bucket("trackerEvents");
        events.clear();
        // Sends three events with no parameters and no extra values, so the only device data they
        // carry is what GetRequest adds itself.
        for (int i = 0; i < 3; i++) {
            // Before the third request, the files in the device-number directory are deleted, so
            // that request cannot reuse a stored copy.
            if (i == 2) {
                // the cached copies are gone, as where the cache folder cannot be made
                for (File file : GetDeviceNumber.getForeverFileDir(GetDeviceNumber.foreverDataFileDirName, app).listFiles()) {
                    file.delete();
                }
            }
            assertEquals(Integer.valueOf(200), new RequestMethod.GetRequest(app, new HashMap<String, Object>(),
                    new ArrayList<String>()).doInBackground());
        }
        // Exactly one event per request is recorded, and none of the three carries a di value.
        assertEquals(3, events.size());
        for (Map<String, String> event : events.values()) {
            assertNull(event.get("di"));
        }
    }
}
