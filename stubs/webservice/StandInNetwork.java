/*
 * Stand-in part: the network setting for the web-service stand-in (WebServiceStandIn), which stands
 * in for the business's web services (https://<host>.example/Services/<Name>.svc/json/<Method>).
 * It maps every *.example host the app's code names to one loopback address through the JDK's
 * hosts file (-Djdk.net.hosts.file=<file>), and makes a self-signed certificate for those hosts
 * that the run trusts (javax.net.ssl.trustStore, the default SSLContext and HttpsURLConnection).
 * Plain sockets to hosts off this machine reach it through a SOCKS proxy it answers (internet()).
 */
package webservice;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInNetwork {
    /** System properties that keep the per-JVM choices across Robolectric's class loaders. */
    static final String ADDRESS_PROP = "webservice.standin.address";
    static final String KEYSTORE_PROP = "webservice.standin.keystore";
    static final String PASSWORD = "standin";

    /** The hosts the app's code names (grep of src/main/java); a scan of src/main/java adds new ones. */
    static final String[] HOSTS = {
        "api.acme.example", "api.backend.example", "api.business.example", "api.example",
        "api.menuservice.example", "api.ordering.example", "api.orders.example", "api.sampleco.example",
        "api.service-host.example", "api.shipping.example", "api.shop.example", "api.survey-host.example",
        "backend.example", "bookings.example", "client.example", "mail.example", "menuservice.example",
        "orders.example", "sender.example", "service.example", "services.example", "shop-backend.example",
        "shop.example", "snackpal.example", "vendor.example", "www.appbackend.example", "www.apphost.example",
        "www.appservice.example", "www.appservices.example", "www.backend.example", "www.blogservice.example",
        "www.bookings.example", "www.business-services.example", "www.business.example",
        "www.businessapp.example", "www.cloudservice.example", "www.exampleco.example",
        "www.examplecorp.example", "www.foodorders.example", "www.menuservice.example",
        "www.orderbackend.example", "www.orderhost.example", "www.orderhub.example",
        "www.ordering-services.example", "www.ordering.example", "www.ordernest.example",
        "www.orderplatform.example", "www.orders-backend.example", "www.orders.example",
        "www.orderservice.example", "www.ordersvc.example", "www.points-service.example",
        "www.pointsapi.example", "www.reports-service.example", "www.reservation-service.example",
        "www.samplecorp.example", "www.service.example", "www.services.example", "www.shop-backend.example",
        "www.shop-services.example", "www.shopservices.example", "www.storefront.example",
        "www.surveys.example", "www.tabletap.example", "www.talkservice.example",
    };

    private StandInNetwork() {
    }

    private static List<String> hosts;

    /** The hosts to map: the list above plus any *.example host named in ./src/main/java. */
    static synchronized List<String> hosts() {
        if (hosts != null) {
            return hosts;
        }
        TreeSet<String> all = new TreeSet<>(List.of(HOSTS));
        Path src = Path.of("src", "main", "java");
        if (Files.isDirectory(src)) {
            Pattern p = Pattern.compile("https?://([A-Za-z0-9.-]+\\.example)\\b");
            try (Stream<Path> files = Files.walk(src)) {
                files.filter(f -> f.toString().endsWith(".java")).forEach(f -> {
                    try {
                        Matcher m = p.matcher(Files.readString(f, StandardCharsets.UTF_8));
                        while (m.find()) {
                            all.add(m.group(1).toLowerCase());
                        }
                    } catch (IOException | RuntimeException ignored) {
                        // an unreadable file names no host
                    }
                });
            } catch (IOException ignored) {
                // no scan; the fixed list stands
            }
        }
        hosts = new ArrayList<>(all);
        return hosts;
    }

    /** One random 127.x.y.z address per JVM, so parallel runs don't collide. */
    static String address() {
        String a = System.getProperty(ADDRESS_PROP);
        if (a == null) {
            Random r = new Random();
            a = "127." + (1 + r.nextInt(254)) + "." + r.nextInt(256) + "." + (1 + r.nextInt(254));
            System.setProperty(ADDRESS_PROP, a);
        }
        return a;
    }

    static void newAddress() {
        System.clearProperty(ADDRESS_PROP);
    }

    /**
     * Writes the hosts file that -Djdk.net.hosts.file names (or, when the run names none, a
     * temporary one that it then names; that only works before the JVM's first name lookup).
     */
    static File writeHostsFile(String address, List<String> hosts) throws IOException {
        // Stand-ins started one after another in a JVM must not meet an old cached address.
        Security.setProperty("networkaddress.cache.ttl", "0");
        Security.setProperty("networkaddress.cache.negative.ttl", "0");
        String name = System.getProperty("jdk.net.hosts.file");
        File file;
        if (name == null || name.isEmpty()) {
            file = File.createTempFile("webservice-hosts", ".txt");
            file.deleteOnExit();
            System.setProperty("jdk.net.hosts.file", file.getAbsolutePath());
        } else {
            file = new File(name);
        }
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        String self = machineName();
        if (self != null) {
            sb.append("127.0.0.1 ").append(self).append('\n');
        }
        for (String h : hosts) {
            sb.append(address).append(' ').append(h).append('\n');
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.writeString(file.toPath(), sb.toString(), StandardCharsets.UTF_8);
        return file;
    }

    private static String machineName() {
        try {
            String n = Files.readString(Path.of("/etc/hostname")).trim();
            return n.isEmpty() ? null : n;
        } catch (IOException | RuntimeException e) {
            return System.getenv("HOSTNAME");
        }
    }

    /** Checks that a web-service host now resolves to the stand-in's address. */
    static void checkResolves(String address) throws IOException {
        String got;
        try {
            got = InetAddress.getByName("services.example").getHostAddress();
        } catch (IOException e) {
            got = e.toString();
        }
        if (!address.equals(got)) {
            throw new IOException("services.example resolves to " + got + ", not the stand-in's " + address
                    + ": start the JVM with -Djdk.net.hosts.file=<a per-run file> (the stand-in writes it)");
        }
    }

    /**
     * The stand-in's key store (PKCS12, password "standin"): a self-signed EC certificate for all
     * hosts, made once per JVM with the JDK's keytool. When the run names
     * -Djavax.net.ssl.trustStore=<file> and that file doesn't exist yet, the store is written there.
     */
    static File keyStore(List<String> hosts, String address) throws IOException {
        String kept = System.getProperty(KEYSTORE_PROP);
        if (kept != null && new File(kept).isFile()) {
            return new File(kept);
        }
        String named = System.getProperty("javax.net.ssl.trustStore");
        File ks;
        if (named != null && !named.isEmpty() && !new File(named).exists()) {
            ks = new File(named);
        } else {
            ks = File.createTempFile("webservice-standin", ".p12");
            ks.delete();
            ks.deleteOnExit();
        }
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) {
            san.append("dns:").append(h).append(',');
        }
        san.append("ip:").append(address).append(",dns:localhost");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=services.example", "-ext", san.toString(),
                "-validity", "30", "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        pb.redirectErrorStream(true);
        Process p = pb.start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            if (p.waitFor() != 0 || !ks.isFile()) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        System.setProperty(KEYSTORE_PROP, ks.getAbsolutePath());
        return ks;
    }

    /** Server-side TLS context from the key store. */
    static SSLContext serverContext(File ks) throws IOException {
        try {
            KeyStore store = load(ks);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes the run trust the stand-in's certificate: the trust-store properties (read by every new
     * default SSLContext, e.g. Apache HttpClient's), the default SSLContext and HttpsURLConnection's
     * default socket factory (Volley's HurlStack).
     */
    static void trust(File ks) throws IOException {
        System.setProperty("javax.net.ssl.trustStore", ks.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(load(ks));
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            // Under Robolectric, Conscrypt is the first provider: a context made with no trust
            // managers (Apache HttpClient's SSLContexts.createDefault()) takes Conscrypt's default
            // trust manager, which Conscrypt keeps in SSLParametersImpl; point it at ours.
            for (javax.net.ssl.TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof javax.net.ssl.X509TrustManager) {
                    conscryptDefault(tm);
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void conscryptDefault(javax.net.ssl.TrustManager tm) {
        try {
            Class<?> c = Class.forName("org.conscrypt.SSLParametersImpl");
            java.lang.reflect.Field f = c.getDeclaredField("defaultX509TrustManager");
            f.setAccessible(true);
            f.set(null, tm);
            java.lang.reflect.Field p = c.getDeclaredField("defaultParameters");
            p.setAccessible(true);
            p.set(null, null);
        } catch (ReflectiveOperationException | RuntimeException absent) {
            // no Conscrypt in this run: the JDK's provider reads javax.net.ssl.trustStore
        }
    }

    static final String INTERNET_PROP = "webservice.standin.internet";

    /**
     * The device's way out: the run's JVM names this machine as the SOCKS proxy for every plain
     * socket to a host that isn't on this machine (the JVM's ProxySelector), so ECloudBiz's
     * reachability probe of a public DNS server connects here, as it does through a device's
     * network, and no run connects to the address the code names. Each connection is accepted,
     * then closed by the caller.
     */
    static void internet(String address) throws IOException {
        if (System.getProperty(INTERNET_PROP) == null) {
            ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName(address));
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        Socket s = proxy.accept();
                        new Thread(() -> connect(s)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "webservice-standin-internet");
            t.setDaemon(true);
            t.start();
            System.setProperty(INTERNET_PROP, address + ":" + proxy.getLocalPort());
        }
        String[] proxy = System.getProperty(INTERNET_PROP).split(":");
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                try {
                    if ("socket".equals(uri.getScheme()) && !InetAddress.getByName(uri.getHost()).isLoopbackAddress()) {
                        return List.of(new Proxy(Proxy.Type.SOCKS,
                                new InetSocketAddress(proxy[0], Integer.parseInt(proxy[1]))));
                    }
                } catch (IOException unknownHost) {
                    // not reachable: connected directly, it fails as it would
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    /** SOCKS 5 (RFC 1928): no authentication; a CONNECT to any host succeeds. */
    private static void connect(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            // The version byte is read but not checked, and the offered methods are skipped
            // unread; a SOCKS 5 server per RFC 1928 answers 0xFF when none of the offered methods
            // fits, while this always picks method 0 (no authentication).
            in.readUnsignedByte();
            in.skipNBytes(in.readUnsignedByte());
            out.write(new byte[] {5, 0});
            byte[] request = in.readNBytes(4);
            // The address is skipped by type: 1 is 4 bytes of IPv4, 4 is 16 bytes of IPv6, and
            // otherwise a length byte is followed by a name. Unlike an RFC 1928 proxy, this never
            // opens the requested connection.
            in.skipNBytes(request[3] == 1 ? 4 : request[3] == 4 ? 16 : in.readUnsignedByte());
            in.skipNBytes(2);
            out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            // This waits for one byte or the caller's close and then closes. Nothing is relayed in
            // either direction, as a real proxy would do.
            in.read();
        } catch (IOException closed) {
            // the caller has what it asked for
        }
    }

    private static KeyStore load(File ks) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks.toPath())) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }
}
