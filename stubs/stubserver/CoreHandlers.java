/*
 * Stand-in handlers of the framework's requests: the analytics tracker
 * (https://t.tracker.example/mtker.gif, com.quaroria.sdk.RequestMethod.GetRequest). Each event's
 * query is kept in State bucket "trackerEvents" under a new id and answered with a 1x1 GIF.
 */
package stubserver;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CoreHandlers {
    private static final byte[] PIXEL = Base64.getDecoder()
            .decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    private CoreHandlers() {
    }

    public static void register() {
        StubServer.path("/mtker.gif", r -> {
            Map<String, String> event = new LinkedHashMap<>(r.params);
            State.<Map<String, String>>bucket("trackerEvents").put(State.newId("E"), event);
            StubServer.log("tracker event " + event);
            return new Reply.Raw("image/gif", PIXEL);
        });
    }
}
