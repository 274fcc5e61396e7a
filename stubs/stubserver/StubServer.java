/*
 * Stand-in for the fund back end, its gateways and the sign-in service, which can't be had. One
 * HTTPS server (and a plain HTTP one) on 127.0.0.1, reached with the app's URLs unchanged: the JVM
 * hosts file stubs/hosts maps every host name the code uses to 127.0.0.1 and the trust store
 * stubs/server.jks holds this server's self-signed certificate (SAN = those names). It listens on
 * 443 and 80; when they are taken (another JVM, another Robolectric sandbox) it takes free ports
 * and a default ProxySelector sends the app's hosts there instead (through a CONNECT relay for
 * HTTPS). Addresses the hosts file can't map (a fixed IP in the code) go the same way.
 *
 * Dispatch: the gateways (fundRequest.json, wandeRequest.json, passportRequest.json,
 * passportRequestImp.json, messageRequest.json) on fund['function']; every other path by path,
 * whatever the host; a picture no handler answers gets a plain one-colour image. Handlers are registered by the classes stubserver.*Handlers, one per part,
 * each with a public static void register() that calls gateway(..) and path(..).
 * State is in State, seeded from stubs/stubserver/data.json; answers are built with Reply.
 * -Dstubserver.log=true logs every request answered.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Answers one request: a String is sent as JSON text, a Reply.Raw as is, anything else through Gson. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String[] GATEWAYS = {"fundRequest.json", "wandeRequest.json",
            "passportRequest.json", "passportRequestImp.json", "messageRequest.json"};
    private static final Map<String, Handler> FUNCTIONS = new ConcurrentHashMap<>();
    private static final Map<String, Handler> PATHS = new ConcurrentHashMap<>();
    private static final String ROUTE = "stubserver.route.";

    private static HttpsServer https;
    private static HttpServer http;
    private static ServerSocket relay;
    private static ExecutorService pool;

    private StubServer() {
    }

    /**
     * Starts the server once (later calls do nothing; each Robolectric sandbox has its own copy),
     * seeding the state and registering every *Handlers class.
     */
    public static synchronized void start() {
        if (https != null) {
            return;
        }
        try {
            State.reset();
            registerHandlers();
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            SSLContext ssl = sslContext();
            https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http = HttpServer.create();
            boolean standard = bind(https, 443) & bind(http, 80);
            for (HttpServer s : new HttpServer[]{https, http}) {
                s.createContext("/", StubServer::serve);
                s.setExecutor(pool);
                s.start();
            }
            relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            pool.execute(StubServer::relayLoop);
            route(standard);
            log("listening on https " + https.getAddress().getPort() + ", http " + http.getAddress().getPort()
                    + (standard ? "" : " (ports 443/80 taken: app hosts go through a proxy)"));
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        try {
            if (relay != null) {
                relay.close();
            }
        } catch (IOException ignored) {
        }
        if (pool != null) {
            pool.shutdownNow();
        }
        System.clearProperty(ROUTE + System.identityHashCode(StubServer.class.getClassLoader()));
        https = null;
        http = null;
        relay = null;
        pool = null;
        FUNCTIONS.clear();
        PATHS.clear();
    }

    /** Routes a gateway request whose fund['function'] is this code (e.g. "C020"). */
    public static void gateway(String function, Handler handler) {
        put(FUNCTIONS, function, handler);
    }

    /** Routes a request by its path (e.g. "/m/v1/query/getFundList"), on any host. */
    public static void path(String path, Handler handler) {
        put(PATHS, path, handler);
    }

    private static void put(Map<String, Handler> map, String key, Handler handler) {
        if (map.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("stub server: two handlers for " + key);
        }
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    // ---- dispatch

    private static void serve(HttpExchange ex) throws IOException {
        Req req = null;
        int status = 200;
        Object answer;
        try {
            req = Req.read(ex);
            Handler h = route(req);
            if (h == null && req.path.matches(".*\\.(png|jpe?g|gif|webp)")) {
                answer = placeholderImage(req.path);
            } else if (h == null) {
                status = 404;
                answer = Reply.map("code", "404", "msg", "no stand-in handler", "message", "no stand-in handler");
                log("NO HANDLER " + req);
            } else {
                // one request at a time reads and changes the state (a user's extra JSON) and renders it
                synchronized (State.class) {
                    ProductsHandlers.debitPlans();
                    answer = h.handle(req);
                    answer = answer instanceof Reply.Raw || answer instanceof String ? answer : GSON.toJson(answer);
                }
                if (Boolean.getBoolean("stubserver.log")) {
                    log(req.toString());
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = Reply.map("code", "500", "msg", String.valueOf(e), "message", String.valueOf(e));
            log("ERROR " + req + ": " + e);
            e.printStackTrace();
        }
        byte[] body;
        String type = "application/json;charset=utf-8";
        if (answer instanceof Reply.Raw) {
            body = ((Reply.Raw) answer).body;
            type = ((Reply.Raw) answer).type;
        } else {
            String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain image for a picture an answer links to: one colour, chosen by its path. */
    private static Reply.Raw placeholderImage(String path) throws IOException {
        BufferedImage img = new BufferedImage(360, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xFF) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 360, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw("image/png", out.toByteArray());
    }

    private static Handler route(Req req) {
        for (String g : GATEWAYS) {
            if (req.path.endsWith("/" + g)) {
                return FUNCTIONS.get(req.function);
            }
        }
        return PATHS.get(req.path);
    }

    /** Calls register() on every class stubserver.*Handlers found next to this class. */
    private static void registerHandlers() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        URL self = StubServer.class.getResource("StubServer.class");
        if ("jar".equals(self.getProtocol())) {
            String jar = self.getPath().substring("file:".length(), self.getPath().indexOf('!'));
            try (JarFile f = new JarFile(jar)) {
                Collections.list(f.entries()).forEach(e -> names.add(e.getName()));
            }
        } else {
            File dir = new File(self.toURI()).getParentFile();
            for (String n : dir.list()) {
                names.add("stubserver/" + n);
            }
        }
        for (String n : names) {
            if (n.startsWith("stubserver/") && n.endsWith("Handlers.class") && !n.contains("$")) {
                String cls = n.substring(0, n.length() - ".class".length()).replace('/', '.');
                Class.forName(cls, true, StubServer.class.getClassLoader()).getMethod("register").invoke(null);
            }
        }
    }

    // ---- sockets, TLS, proxy

    private static boolean bind(HttpServer s, int port) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try {
            s.bind(new InetSocketAddress(lo, port), 50);
            return true;
        } catch (BindException e) {
            s.bind(new InetSocketAddress(lo, 0), 50);
            return false;
        }
    }

    private static SSLContext sslContext() throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore", new File(State.dir(), "server.jks").getPath());
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first among the security providers, and the JDK's TLS then fails
        // to set up its EC groups (Conscrypt rejects binary curves): set them up without it.
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if ("Conscrypt".equals(providers[i].getName())) {
                Security.removeProvider("Conscrypt");
                try {
                    ssl.createSSLEngine();
                } finally {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        ssl.createSSLEngine();
        return ssl;
    }

    /**
     * Each Robolectric sandbox loads its own copy of this class, with its own state, so each copy
     * serves the requests of its own sandbox: it notes its ports in a system property named by its
     * class loader, and one proxy selector per JVM picks them by the calling thread's context class
     * loader. It proxies every address to that copy when the copy could not take 443/80, else those
     * the hosts file does not map (a fixed IP in the code, a name left out of it).
     */
    private static void route(boolean standard) {
        System.setProperty(ROUTE + System.identityHashCode(StubServer.class.getClassLoader()),
                (standard ? "hosts," : "all,") + relay.getLocalPort() + "," + http.getAddress().getPort());
        synchronized (System.class) {
            if (System.getProperty(ROUTE + "selector") != null) {
                return;
            }
            System.setProperty(ROUTE + "selector", "installed");
        }
        final ProxySelector fallback = ProxySelector.getDefault();
        final List<String> hosts = State.hostNames();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                String[] route = null;
                for (ClassLoader l = Thread.currentThread().getContextClassLoader(); l != null && route == null; l = l.getParent()) {
                    String r = System.getProperty(ROUTE + System.identityHashCode(l));
                    route = r == null ? null : r.split(",");
                }
                boolean local = host == null || host.equals("localhost") || host.startsWith("127.");
                if (!local && route != null && !("hosts".equals(route[0]) && hosts.contains(host))) {
                    int port = Integer.parseInt("https".equals(uri.getScheme()) ? route[1] : route[2]);
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
                }
                return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** Answers HTTP CONNECT and pipes the tunnel to the HTTPS server. */
    private static void relayLoop() {
        ServerSocket ss = relay;
        while (ss != null && !ss.isClosed()) {
            try {
                Socket client = ss.accept();
                pool.execute(() -> tunnel(client));
            } catch (Exception e) {
                return;
            }
        }
    }

    private static void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    client.close();
                    return;
                }
                head.append((char) c);
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (Exception e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
