package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * ServiceRequest posts to its base URL https://services.example/Services/ and answers on the main
 * thread. The test maps services.example to a loopback address of its own (jdk.net.hosts.file,
 * written here; pass -Djdk.net.hosts.file=<new file> when the JVM resolves a name before this runs)
 * and serves it with a JDK HTTPS server whose certificate the test trusts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceRequestTest {

    /**
     * Password for both the keystore and its key.
     */
    static final String PASSWORD = "plumbing";
    static String address;
    static SSLContext serverContext;

    @Before
    public void mapHostAndMakeCertificate() throws Exception {
        // The fields are static, so this setup runs once while the class stays loaded. Later tests
        // reuse the address, the host mapping and the certificate.
        if (serverContext != null) {
            return;
        }
        Random r = new Random();
        // A random loopback address in 127.1–254.0–255.1–254, for example 127.17.200.9. It never
        // ends in 0 or 255, and runs are unlikely to pick the same one.
        address = "127." + (1 + r.nextInt(254)) + "." + r.nextInt(256) + "." + (1 + r.nextInt(254));
        // A hosts file given on the command line is reused. Otherwise a temporary one is created
        // and named here.
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null || hosts.isEmpty()) {
            File f = File.createTempFile("plumbing-hosts", ".txt");
            f.deleteOnExit();
            hosts = f.getAbsolutePath();
            System.setProperty("jdk.net.hosts.file", hosts);
        }
        // With jdk.net.hosts.file set, the JDK resolves names only from that file, so localhost
        // must be listed again.
        Files.writeString(new File(hosts).toPath(), "127.0.0.1 localhost\n" + address + " services.example\n");
        // Turns off the cache for successful lookups, so a result the JVM already holds is not
        // reused.
        java.security.Security.setProperty("networkaddress.cache.ttl", "0");

        File ks = File.createTempFile("plumbing", ".p12");
        // Only the unused name is kept. keytool must create the keystore itself, because an
        // existing empty file is not a PKCS12 store.
        ks.delete();
        ks.deleteOnExit();
        // The CN and SAN must be services.example for the client's hostname check to pass. The
        // certificate is valid for two days.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "s", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=services.example",
                "-ext", "SAN=dns:services.example", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", ks.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        // Output is drained before waitFor, so a full pipe cannot stall keytool.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        // Robolectric installs Conscrypt as the first security provider; the JDK's own TLS then
        // fails on Conscrypt's EC parameters, so both ends use the first provider's TLS.
        serverContext = SSLContext.getInstance("TLS", java.security.Security.getProviders()[0]);
        // The server uses only its key. There are no trust managers, and the random source is the
        // default.
        serverContext.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The client trusts only the certificate in the generated store.
        tmf.init(store);
        SSLContext client = SSLContext.getInstance("TLS", java.security.Security.getProviders()[0]);
        client.init(null, tmf.getTrustManagers(), null);
        // This sets the default for every later HttpsURLConnection in this JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /**
     * Records what the listener received. The fields are atomic because a callback may run on a
     * different thread from the test's reads.
     */
    static class Answer implements ResponseListener {
        final AtomicReference<JSONObject> response = new AtomicReference<>();
        final AtomicReference<String> method = new AtomicReference<>();
        final AtomicBoolean error = new AtomicBoolean();
        final AtomicBoolean onMainThread = new AtomicBoolean();

        @Override
        public void onResponse(JSONObject json, String methodName) {
            // Records whether the callback ran on the main looper.
            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            method.set(methodName);
            response.set(json);
        }

        @Override
        public void onError() {
            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            error.set(true);
        }

        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15_000;
            // Ends on a response, an error, or after 15 s, and does not fail by itself. The
            // callers assert afterwards.
            while (response.get() == null && !error.get() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void postsToTheServiceAndHandsTheAnswerToTheListener() throws Exception {
        // Fails early if the host mapping did not take effect, for example when the JVM resolved a
        // name before the property was set.
        assertEquals(address, InetAddress.getByName("services.example").getHostAddress());
        AtomicReference<String> received = new AtomicReference<>();
        // Port 443, because the base URL gives no port.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/Services/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            String appId;
            try {
                // A parse failure is rethrown as an IOException, the only checked exception an
                // HttpHandler may throw.
                appId = new JSONObject(body).getString("AppId");
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            // Echoes AppId back. "42" gives {"AppId":"42","PublishStatus":"Published"}.
            byte[] out = ("{\"AppId\":\"" + appId + "\",\"PublishStatus\":\"Published\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Declares the exact body length, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            Answer answer = new Answer();
            new ServiceRequest().send(answer, new JSONObject().put("AppId", "42"),
                    "MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=KEY", "CheckAppPublishStatus");
            answer.await();

            assertNotNull("no answer in time", answer.response.get());
            // The request must be a POST to the base path plus the method path, with the JSON body
            // unchanged.
            assertEquals("POST /Services/MobileAppService.svc/json/CheckAppPublishStatus?APIKEY=KEY {\"AppId\":\"42\"}",
                    received.get());
            assertEquals("CheckAppPublishStatus", answer.method.get());
            assertEquals("42", answer.response.get().getString("AppId"));
            assertEquals("Published", answer.response.get().getString("PublishStatus"));
            assertTrue(answer.onMainThread.get());
        } finally {
            // Stopped in finally, so later tests find nothing listening on the address.
            // aRefusedRequestCallsOnError depends on that.
            server.stop(0);
        }
    }

    @Test
    public void aRefusedRequestCallsOnError() throws Exception {
        // Nothing listens on the mapped address now, so the connection is refused.
        Answer answer = new Answer();
        new GeneralSettingsRequest().execute(answer,
                "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=KEY&AppId=42", "GetMenuColorsByAppId");
        answer.await();

        assertTrue("onError not called", answer.error.get());
        assertNull(answer.response.get());
        // Errors are also delivered on the main thread.
        assertTrue(answer.onMainThread.get());
    }
}
