/*
 * Stand-in for the business's web services (https://<host>.example/Services/<Name>.svc/json/<Method>,
 * about 120 methods; JSON or XML posted, JSON or XML back), which can't be had.
 *
 * A JDK com.sun.net.httpserver server (HTTPS on 443, HTTP on 80) on one random loopback address,
 * which every *.example host the app names resolves to (see StandInNetwork). It keeps record
 * documents in memory, loaded from a JSON data file the run names:
 *   { "<Service>/<Method>[/<Action>]": { "<List>": [ {record}, ... ], "<Field>": value, ... }, ... }
 * A Get answers its document (Routes may point it at another method's) with each list cut to the
 * records whose fields equal the request's key fields (query and posted fields ending in "Id", plus
 * the route's keys); a record without such a field is kept. Post/Insert adds the posted record to a
 * list, Put/Update merges it into the matching records, Delete removes them, and the reply is the
 * stored record with the service's status ("Successfully Inserted/updated/Deleted") where callers
 * read it: XML SuccessMsg/AuthorizationError, JSON Already10Questions.ResponseErrors[0] (a write
 * method's own document in the data, if any, is its reply instead). JSON is answered as the
 * document; XML (when XML was posted, or the route says so) as <…Response> with one element per
 * field and one repeated element per list item. A method the data has no document for, or an
 * update that matches no record, gets the error answer (HTTP 404; JSON ErrorMessage/ResponseErrors/
 * Already10Questions or XML <AuthorizationError>), which Volley hands to the error listener and the
 * XML callers show as the server's error. Routes adds the answers computed from other documents:
 * one-time sign-in codes (otpCode(phone) reads the last one issued), promotion-code checks, the
 * order history and talk list showing what was posted, and booked table slots left out.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class WebServiceStandIn implements Closeable {
    private static final Pattern PATH = Pattern.compile("(?i)^/services/([^/]+)\\.svc/json/([^/]+)/?$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Documents by lower-case key. */
    private final Map<String, JsonObject> docs = new LinkedHashMap<>();
    private final String address;
    private final File hostsFile;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /** The stand-in last started (the geocoder stand-in answers from its data). */
    static volatile WebServiceStandIn running;

    private WebServiceStandIn(String address, File hostsFile) {
        this.address = address;
        this.hostsFile = hostsFile;
    }

    /**
     * Starts the stand-in with the given data file (null: no data): writes the hosts file named by
     * -Djdk.net.hosts.file, makes the run trust its certificate and serves on port 443 and 80.
     * A data value that is a bare list is kept as {"Records": [...]}.
     */
    public static WebServiceStandIn start(File data) throws IOException {
        JsonObject loaded = data == null ? new JsonObject()
                : JsonParser.parseString(Files.readString(data.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> hosts = StandInNetwork.hosts();
        IOException last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            String address = StandInNetwork.address();
            File ks = StandInNetwork.keyStore(hosts, address);
            WebServiceStandIn s = new WebServiceStandIn(address, StandInNetwork.writeHostsFile(address, hosts));
            for (Map.Entry<String, JsonElement> e : loaded.entrySet()) {
                JsonElement v = e.getValue();
                s.docs.put(Routes.norm(e.getKey()), v.isJsonObject() ? v.getAsJsonObject().deepCopy() : wrap(v));
            }
            try {
                s.serve(ks);
            } catch (BindException e) {
                s.close();
                if (String.valueOf(e.getMessage()).contains("denied")) {
                    throw new IOException("ports 80/443 need root (or CAP_NET_BIND_SERVICE): " + e.getMessage(), e);
                }
                last = e;
                StandInNetwork.newAddress(); // the address is taken by another run: pick another
                continue;
            }
            StandInNetwork.trust(ks);
            StandInNetwork.internet(address);
            try {
                StandInNetwork.checkResolves(address);
            } catch (IOException e) {
                s.close();
                throw e;
            }
            running = s;
            return s;
        }
        throw last;
    }

    private static JsonObject wrap(JsonElement v) {
        JsonObject o = new JsonObject();
        o.add("Records", v);
        return o;
    }

    private void serve(File ks) throws IOException {
        InetAddress ip = InetAddress.getByName(address);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webservice-standin");
            t.setDaemon(true);
            return t;
        });
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(StandInNetwork.serverContext(ks)));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    /** The loopback address the hosts resolve to. */
    public String address() {
        return address;
    }

    public File hostsFile() {
        return hostsFile;
    }

    /** A copy of the current document under a data key (e.g. "OrderService/PostXml"), or null. */
    public JsonObject document(String key) {
        synchronized (docs) {
            JsonObject d = docs.get(Routes.norm(key));
            return d == null ? null : d.deepCopy();
        }
    }

    /** Copies of all current documents. */
    List<JsonObject> documents() {
        synchronized (docs) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : docs.values()) {
                all.add(d.deepCopy());
            }
            return all;
        }
    }

    @Override
    public void close() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        boolean xml = false;
        int status;
        String out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Matcher m = PATH.matcher(ex.getRequestURI().getPath());
            Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            JsonObject posted = new JsonObject();
            String root = null;
            if (body.startsWith("<")) {
                xml = true;
                Element e = parseXml(body);
                root = localName(e);
                JsonElement j = xmlToJson(e);
                posted = j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
            } else if (body.startsWith("{")) {
                posted = JsonParser.parseString(body).getAsJsonObject();
            } else if (body.contains("=")) {
                query(body, fields);
            }
            flatten(posted, fields);
            query(ex.getRequestURI().getRawQuery(), fields);
            fields.remove("APIKEY");
            if (!m.matches()) {
                throw new Unanswered("no web service at " + ex.getRequestURI().getPath());
            }
            String service = m.group(1), method = m.group(2);
            String action = action(fields);
            Routes.Route route = Routes.find(service, method, action);
            xml |= route.xml;
            JsonObject answer = answer(service, method, action, route, fields, posted, xml);
            status = 200;
            out = xml ? toXml(responseName(root, method), answer) : GSON.toJson(answer);
        } catch (Unanswered e) {
            status = 404;
            out = errorAnswer(e.getMessage(), xml);
        } catch (Exception e) {
            status = 400;
            out = errorAnswer("bad request: " + e, xml);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", (xml ? "application/xml" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static final class Unanswered extends Exception {
        Unanswered(String message) {
            super(message);
        }
    }

    private static String errorAnswer(String message, boolean xml) {
        if (xml) {
            return "<ErrorResponse><AuthorizationError>" + escape(message) + "</AuthorizationError></ErrorResponse>";
        }
        JsonObject o = new JsonObject();
        o.addProperty("ErrorMessage", message);
        JsonArray errors = new JsonArray();
        JsonObject err = new JsonObject();
        err.addProperty("SuccessMsg", "");
        err.addProperty("AuthorizationError", message);
        err.addProperty("ErrorMessage", message);
        errors.add(err);
        o.add("ResponseErrors", errors);
        JsonObject status = new JsonObject();
        status.add("ResponseErrors", errors.deepCopy());
        o.add("Already10Questions", status);
        return GSON.toJson(o);
    }

    private JsonObject answer(String service, String method, String action, Routes.Route route,
            Map<String, String> fields, JsonObject posted, boolean xmlAnswer) throws Unanswered {
        String own = Routes.norm(service + "/" + method);
        String ownKey = action != null && docs.containsKey(own + "/" + Routes.norm(action)) ? own + "/" + Routes.norm(action) : own;
        String key = route.doc != null ? Routes.norm(route.doc) : ownKey;
        boolean write = !Routes.GET.equals(route.op) && !Routes.COUNT.equals(route.op);
        Map<String, String> keys = keyFields(fields, route.keys, write && route.keys.length > 0);
        synchronized (docs) {
            JsonObject doc = docs.get(key);
            if (Routes.GET.equals(route.op)) {
                boolean joined = false;
                for (Routes.Join j : route.joins) {
                    joined |= docs.containsKey(Routes.norm(j.from));
                }
                if (doc == null && !(joined && route.joins.get(0).shape != null)) {
                    throw new Unanswered("no data for " + service + "/" + method + (action == null ? "" : "/" + action));
                }
                JsonObject copy = doc == null ? new JsonObject() : doc.deepCopy();
                join(copy, route, fields);
                filter(copy, keys);
                if (route.byDistance) {
                    byDistance(copy, fields);
                }
                return (JsonObject) fill(copy, fields);
            }
            if (Routes.CODE.equals(route.op)) {
                return issueCode(key, route, fields);
            }
            if (Routes.CHECK.equals(route.op)) {
                Map<String, String> checkKeys = keyFields(fields, route.keys, true);
                boolean found = false;
                for (JsonElement r : doc == null ? new JsonArray() : list(doc.deepCopy(), route.list)) {
                    found |= checkKeys.size() == route.keys.length && r.isJsonObject() && hasAll(r.getAsJsonObject(), checkKeys);
                }
                return status(found ? route.done : "", found ? "" : route.refused);
            }
            if (Routes.COUNT.equals(route.op)) {
                if (doc == null) {
                    throw new Unanswered("no data for " + service + "/" + method + (action == null ? "" : "/" + action));
                }
                String[] listAndAnswer = route.list.split("=");
                Map<String, String> countKeys = keyFields(fields, route.keys, true);
                int n = 0;
                for (JsonElement r : list(doc, listAndAnswer[0])) {
                    if (r.isJsonObject() && hasAll(r.getAsJsonObject(), countKeys)) {
                        n++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("Count", String.valueOf(n));
                JsonArray counts = new JsonArray();
                counts.add(count);
                JsonObject answer = new JsonObject();
                answer.add(listAndAnswer[1], counts);
                return answer;
            }
            JsonObject record = record(posted);
            if (route.flat) {
                lift(record);
            }
            String listName = route.list != null ? route.list : "Records";
            if (doc == null) {
                doc = new JsonObject();
                docs.put(key, doc);
            }
            JsonArray list = list(doc, listName);
            JsonObject result = record;
            if (Routes.ADD.equals(route.op)) {
                if (route.idField != null && isEmptyId(member(record, route.idField))) {
                    record.addProperty(route.idField, UUID.randomUUID().toString());
                }
                if (route.stamp != null && member(record, route.stamp) == null) {
                    record.addProperty(route.stamp, new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date()));
                }
                list.add(record);
            } else {
                if (keys.isEmpty()) {
                    throw new Unanswered("no key field to find the record for " + service + "/" + method);
                }
                int hits = 0;
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    JsonElement r = it.next();
                    if (r.isJsonObject() && matches(r.getAsJsonObject(), keys) == Boolean.TRUE) {
                        hits++;
                        if (Routes.DELETE.equals(route.op)) {
                            it.remove();
                        } else {
                            merge(r.getAsJsonObject(), record);
                            result = r.getAsJsonObject();
                        }
                    }
                }
                if (hits == 0 && Routes.UPSERT.equals(route.op)) {
                    list.add(record);
                } else if (hits == 0) {
                    throw new Unanswered("no record matches for " + service + "/" + method);
                }
            }
            if (route.answer != null) {
                return route.answer.apply(result, list.size() - 1, lookup());
            }
            // The reply: the method's own document when the data gives one (and it isn't the
            // written one); else the stored record with the service's status for what was done,
            // in the two places callers read it (XML: AuthorizationError/SuccessMsg; JSON:
            // Already10Questions.ResponseErrors[0]).
            JsonObject reply = !key.equals(ownKey) && docs.get(ownKey) != null ? docs.get(ownKey).deepCopy() : null;
            if (reply != null) {
                if (route.idField != null && member(result, route.idField) != null) {
                    reply.add(route.idField, member(result, route.idField).deepCopy());
                }
                return reply;
            }
            reply = new JsonObject();
            for (Map.Entry<String, JsonElement> e : result.entrySet()) {
                reply.add(e.getKey(), e.getValue().deepCopy());
            }
            String done = route.done != null ? route.done : Routes.DELETE.equals(route.op) ? "Successfully Deleted"
                    : result == record ? "Successfully Inserted" : "Successfully updated";
            if (xmlAnswer) {
                reply.addProperty("AuthorizationError", "");
                reply.addProperty("SuccessMsg", done);
            } else {
                JsonObject status = new JsonObject();
                status.addProperty("SuccessMsg", done);
                status.addProperty("AuthorizationError", "");
                status.addProperty("ErrorMessage", "");
                JsonArray errors = new JsonArray();
                errors.add(status);
                JsonObject holder = new JsonObject();
                holder.add("ResponseErrors", errors);
                reply.add("Already10Questions", holder);
            }
            return reply;
        }
    }

    /** {"Already10Questions":{"ResponseErrors":[{SuccessMsg, AuthorizationError, ErrorMessage}]}}. */
    private static JsonObject status(String success, String error) {
        JsonObject status = new JsonObject();
        status.addProperty("SuccessMsg", success);
        status.addProperty("AuthorizationError", error);
        status.addProperty("ErrorMessage", error);
        JsonArray errors = new JsonArray();
        errors.add(status);
        JsonObject holder = new JsonObject();
        holder.add("ResponseErrors", errors);
        JsonObject answer = new JsonObject();
        answer.add("Already10Questions", holder);
        return answer;
    }

    /**
     * A one-time code for the request's phone number (at least 7 digits), issued at random and
     * kept (with its session id) in the route's list; else the service's refusal under ErrorMessages.
     */
    private JsonObject issueCode(String key, Routes.Route route, Map<String, String> fields) {
        String phone = fields.getOrDefault(route.keys[0], "");
        JsonObject answer = new JsonObject();
        if (phone.replaceAll("[^0-9]", "").length() < 7) {
            JsonObject error = new JsonObject();
            error.addProperty("ErrorMessage", "Please enter a valid phone number");
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject holder = new JsonObject();
            holder.add("ResponseErrors", errors);
            answer.add("ErrorMessages", holder);
            return answer;
        }
        answer.addProperty("OTPCode", String.valueOf(1000 + RANDOM.nextInt(9000)));
        answer.addProperty(route.idField, "SM" + UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("OTPStatus", "sent");
        answer.addProperty("OTPError", "");
        answer.addProperty("OTPDeliveryStatus", "delivered");
        JsonObject kept = answer.deepCopy();
        kept.addProperty(route.keys[0], phone);
        kept.addProperty("Country", fields.getOrDefault("Country", ""));
        kept.addProperty("SiteName", fields.getOrDefault("SiteName", ""));
        docs.computeIfAbsent(key, k -> new JsonObject());
        list(docs.get(key), route.list).add(kept);
        return answer;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The last one-time code issued for a phone number (UserService/GenerateRandomCode), or null:
     * what the person would read in the text message.
     */
    public String otpCode(String phone) {
        synchronized (docs) {
            JsonObject d = docs.get(Routes.norm("UserService/GenerateRandomCode"));
            String code = null;
            JsonElement codes = d == null ? null : member(d, "OTPCodes");
            for (JsonElement c : codes != null && codes.isJsonArray() ? codes.getAsJsonArray() : new JsonArray()) {
                if (Routes.text(c.getAsJsonObject(), "Phone").equals(phone)) {
                    code = Routes.text(c.getAsJsonObject(), "OTPCode");
                }
            }
            return code;
        }
    }

    /** Another document's record by a field's value (for the shapes). */
    private Routes.Lookup lookup() {
        return (doc, listName, field, value) -> {
            JsonObject d = docs.get(Routes.norm(doc));
            if (d == null || value == null || value.isEmpty()) {
                return null;
            }
            for (JsonElement r : list(d.deepCopy(), listName)) {
                if (r.isJsonObject() && value.equalsIgnoreCase(Routes.text(r.getAsJsonObject(), field))) {
                    return r.getAsJsonObject();
                }
            }
            return null;
        };
    }

    /** A get's joins: other documents' records shaped into its lists, or taken out of them. */
    private void join(JsonObject answer, Routes.Route route, Map<String, String> fields) {
        Routes.Lookup lookup = lookup();
        for (Routes.Join j : route.joins) {
            JsonObject from = docs.get(Routes.norm(j.from));
            JsonArray records = from == null ? new JsonArray() : list(from.deepCopy(), j.fromList);
            JsonArray into = list(answer, j.into);
            if (j.shape != null) {
                JsonArray shaped = new JsonArray();
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (records.get(i).isJsonObject()) {
                        JsonObject one = j.shape.apply(records.get(i).getAsJsonObject(), i, lookup);
                        if (one.has(Routes.EACH)) {
                            shaped.addAll(one.getAsJsonArray(Routes.EACH));
                        } else {
                            shaped.add(one);
                        }
                    }
                }
                if (j.after) {
                    JsonArray ordered = into.deepCopy();
                    for (int i = shaped.size() - 1; i >= 0; i--) {
                        ordered.add(shaped.get(i));
                    }
                    shaped = ordered;
                } else {
                    shaped.addAll(into);
                }
                JsonArray target = list(answer, j.into);
                while (target.size() > 0) {
                    target.remove(0);
                }
                target.addAll(shaped);
                continue;
            }
            for (Iterator<JsonElement> it = into.iterator(); it.hasNext(); ) {
                JsonElement item = it.next();
                for (JsonElement r : records) {
                    if (item.isJsonObject() && r.isJsonObject() && pairsMatch(r.getAsJsonObject(), item.getAsJsonObject(), j.pairs, fields)) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /** Whether a record equals an item (or the request) in every "RecordField=ItemField|?RequestField" pair. */
    private static boolean pairsMatch(JsonObject record, JsonObject item, String[] pairs, Map<String, String> fields) {
        for (String p : pairs) {
            String[] f = p.split("=");
            String mine = Routes.text(record, f[0]).trim();
            String other = f[1].startsWith("?") ? fields.getOrDefault(f[1].substring(1), "") : Routes.text(item, f[1]);
            if (mine.isEmpty() || !mine.equalsIgnoreCase(other.trim())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmptyId(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return true;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : "x";
        return s.isEmpty() || s.equals("0") || s.equals("00000000-0000-0000-0000-000000000000");
    }

    /**
     * Request field → record field for the filter: the route's keys, and (unless only those count)
     * the fields ending in "Id". Empty values and the all-zero id (the app's "none") don't filter.
     */
    private static Map<String, String> keyFields(Map<String, String> fields, String[] extra, boolean onlyExtra) {
        Map<String, String> renames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String k : extra) {
            int eq = k.indexOf('=');
            renames.put(eq < 0 ? k : k.substring(0, eq), eq < 0 ? k : k.substring(eq + 1));
        }
        Map<String, String> keys = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            String name = f.getKey();
            String value = f.getValue();
            if (value == null || value.trim().isEmpty() || value.trim().equals("00000000-0000-0000-0000-000000000000")) {
                continue;
            }
            if (renames.containsKey(name)) {
                keys.put(renames.get(name) + "\u0000" + value, value);
            } else if (!onlyExtra && name.toLowerCase(Locale.ROOT).endsWith("id")) {
                keys.put(name + "\u0000" + value, value);
            }
        }
        return keys;
    }

    /**
     * Cuts every list to the records matching the keys. A record holding a key field is judged by
     * it (and kept whole); one holding none is kept and its own lists are cut the same way.
     */
    /** Each list's records with coordinates get Miles from the request's Latitude/Longitude, nearest first. */
    private static void byDistance(JsonObject doc, Map<String, String> fields) {
        double lat, lon;
        try {
            lat = Double.parseDouble(fields.get("Latitude"));
            lon = Double.parseDouble(fields.get("Longitude"));
        } catch (RuntimeException e) {
            return;
        }
        for (Map.Entry<String, JsonElement> m : doc.entrySet()) {
            if (!m.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement r : m.getValue().getAsJsonArray()) {
                JsonObject o = r.getAsJsonObject();
                try {
                    double la = Math.toRadians(o.get("Latitude").getAsDouble()), lo = Math.toRadians(o.get("Longitude").getAsDouble());
                    double h = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat))
                            * Math.pow(Math.sin((lo - Math.toRadians(lon)) / 2), 2);
                    o.addProperty("Miles", String.format(Locale.ROOT, "%.2f", 2 * 3958.8 * Math.asin(Math.sqrt(h))));
                } catch (RuntimeException e) {
                    // no coordinates: keeps its Miles
                }
                records.add(o);
            }
            records.sort(java.util.Comparator.comparingDouble(o -> o.has("Miles") ? o.get("Miles").getAsDouble() : 0));
            JsonArray sorted = new JsonArray();
            records.forEach(sorted::add);
            m.setValue(sorted);
        }
    }

    private static void filter(JsonElement e, Map<String, String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        if (e.isJsonArray()) {
            for (Iterator<JsonElement> it = e.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement item = it.next();
                if (!item.isJsonObject()) {
                    continue;
                }
                Boolean m = matches(item.getAsJsonObject(), keys);
                if (m == Boolean.FALSE) {
                    it.remove();
                } else if (m == null) {
                    filter(item, keys);
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonArray() || m.getValue().isJsonObject()) {
                    filter(m.getValue(), keys);
                }
            }
        }
    }

    /** TRUE: has a key field and all it has match; FALSE: one differs; null: has none. */
    private static Boolean matches(JsonObject record, Map<String, String> keys) {
        Boolean result = null;
        for (Map.Entry<String, String> k : keys.entrySet()) {
            String field = k.getKey().substring(0, k.getKey().indexOf('\u0000'));
            JsonElement v = member(record, field);
            if (v == null || v.isJsonObject() || v.isJsonArray()) {
                continue;
            }
            if (v.isJsonNull() || !v.getAsString().trim().equalsIgnoreCase(k.getValue().trim())) {
                return Boolean.FALSE;
            }
            result = Boolean.TRUE;
        }
        return result;
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([A-Za-z0-9_]+)}}");

    /**
     * Fills "{{field}}" in the answer's texts with the request's field (the message services
     * build their texts from the query: MunchemPwdMail/?a=code&b=name).
     */
    private static JsonElement fill(JsonElement e, Map<String, String> fields) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(fill(m.getValue(), fields));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, fill(a.get(i), fields));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{{")) {
            Matcher m = PLACEHOLDER.matcher(e.getAsString());
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = fields.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    /** Moves the fields of nested objects up into the record (a field already there stays). */
    private static void lift(JsonObject record) {
        for (String k : new ArrayList<>(record.keySet())) {
            JsonElement v = record.get(k);
            if (v.isJsonObject()) {
                record.remove(k);
                lift(v.getAsJsonObject());
                for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                    if (member(record, e.getKey()) == null) {
                        record.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    /** Whether the record holds every key field, each with the request's value. */
    private static boolean hasAll(JsonObject record, Map<String, String> keys) {
        for (Map.Entry<String, String> k : keys.entrySet()) {
            JsonElement v = member(record, k.getKey().substring(0, k.getKey().indexOf('\u0000')));
            if (v == null || !v.isJsonPrimitive() || !v.getAsString().trim().equalsIgnoreCase(k.getValue().trim())) {
                return false;
            }
        }
        return !keys.isEmpty();
    }

    /** The posted record: the body without Action/GetAction, unwrapped from single-object wrappers. */
    private static JsonObject record(JsonObject posted) {
        JsonObject r = posted.deepCopy();
        while (true) {
            for (String k : new ArrayList<>(r.keySet())) {
                if (k.endsWith("Action") && r.get(k).isJsonPrimitive()) {
                    r.remove(k);
                }
            }
            if (r.size() != 1 || !r.entrySet().iterator().next().getValue().isJsonObject()) {
                return r;
            }
            r = r.entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    /** The request's action: GetAction, Action, or another top-level "…Action" field (InsertAction, PutAction…). */
    private static String action(Map<String, String> fields) {
        if (fields.containsKey("GetAction")) {
            return fields.get("GetAction");
        }
        if (fields.containsKey("Action")) {
            return fields.get("Action");
        }
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (f.getKey().endsWith("Action")) {
                return f.getValue();
            }
        }
        return null;
    }

    /** The list at a "/"-separated path of the document, made when missing. */
    private static JsonArray list(JsonObject doc, String path) {
        JsonObject at = doc;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement next = member(at, parts[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                at.add(parts[i], next);
            }
            at = next.getAsJsonObject();
        }
        String last = parts[parts.length - 1];
        JsonElement l = member(at, last);
        if (l == null || !l.isJsonArray()) {
            l = new JsonArray();
            at.add(last, l);
        }
        return l.getAsJsonArray();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            String name = e.getKey();
            for (String k : new ArrayList<>(into.keySet())) {
                if (k.equalsIgnoreCase(name)) {
                    name = k;
                }
            }
            JsonElement old = into.get(name);
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(name, e.getValue().deepCopy());
            }
        }
    }

    /** Case-insensitive member lookup. */
    private static JsonElement member(JsonObject o, String name) {
        JsonElement v = o.get(name);
        if (v != null) {
            return v;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Leaf fields of the body into the map (first one of a name wins). */
    private static void flatten(JsonElement e, Map<String, String> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive()) {
                    out.putIfAbsent(m.getKey(), v.getAsString());
                } else {
                    flatten(v, out);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                flatten(v, out);
            }
        }
    }

    private static void query(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // kept as sent
            }
            if (!k.isEmpty()) {
                out.putIfAbsent(k, v);
            }
        }
    }

    // ---- XML ----

    private static Element parseXml(String body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    private static String localName(Node n) {
        String name = n.getNodeName();
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /** An element as JSON: children by local name (repeated names become a list), text for a leaf. */
    private static JsonElement xmlToJson(Element e) {
        NodeList kids = e.getChildNodes();
        JsonObject o = new JsonObject();
        boolean hasElements = false;
        for (int i = 0; i < kids.getLength(); i++) {
            Node k = kids.item(i);
            if (k.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            hasElements = true;
            String name = localName(k);
            JsonElement v = xmlToJson((Element) k);
            JsonElement old = o.get(name);
            if (old == null) {
                o.add(name, v);
            } else if (old.isJsonArray()) {
                old.getAsJsonArray().add(v);
            } else {
                JsonArray a = new JsonArray();
                a.add(old);
                a.add(v);
                o.add(name, a);
            }
        }
        if (hasElements) {
            return o;
        }
        if ("true".equals(e.getAttribute("i:nil"))) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(e.getTextContent());
    }

    private static String responseName(String requestRoot, String method) {
        if (requestRoot != null && requestRoot.endsWith("Request")) {
            return requestRoot.substring(0, requestRoot.length() - "Request".length()) + "Response";
        }
        return method + "Response";
    }

    static String toXml(String root, JsonObject doc) {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(root)
                .append(" xmlns:a=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\"")
                .append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
        members(doc, sb);
        return sb.append("</").append(root).append('>').toString();
    }

    private static void members(JsonObject o, StringBuilder sb) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    element(e.getKey(), item, sb);
                }
            } else {
                element(e.getKey(), v, sb);
            }
        }
    }

    private static void element(String name, JsonElement v, StringBuilder sb) {
        if (v.isJsonNull()) {
            sb.append('<').append(name).append(" i:nil=\"true\"/>");
            return;
        }
        sb.append('<').append(name).append('>');
        if (v.isJsonObject()) {
            members(v.getAsJsonObject(), sb);
        } else if (v.isJsonArray()) {
            JsonObject holder = new JsonObject();
            holder.add(name, v);
            members(holder, sb);
        } else {
            sb.append(escape(v.getAsString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- standalone run ----

    /**
     * java -cp <classes>:gson.jar -Djdk.net.hosts.file=F -Djavax.net.ssl.trustStore=T webservice.WebServiceStandIn data.json
     * serves until killed; the app's JVM then runs with the same two files (see the printed options).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: WebServiceStandIn <data.json>");
            System.exit(2);
        }
        WebServiceStandIn s = start(new File(args[0]));
        System.out.println("web-service stand-in on " + s.address() + " (https 443, http 80)");
        System.out.println("JVM options for the app: -Djdk.net.hosts.file=" + s.hostsFile().getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore")
                + " -Djavax.net.ssl.trustStorePassword=" + StandInNetwork.PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }
}
