// Stand-in for the app's backend (MyUrl.baseUrl and the shop, mall and agent hosts the screens name) and for
// WeChat's sns API. None of them can be had here. It runs on this machine as the HTTP proxy that the JVM's
// standard http.proxyHost/http.proxyPort and https.proxyHost/https.proxyPort settings point at, so the app's
// URLs stay as they are: plain requests come in absolute form, https comes through CONNECT and is answered with
// the certificate in the key store named by the stub.server.keyStore property (made for the named hosts by the
// build; only the test and start JVMs trust it). Answers are computed by Backend from what it stores.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ApiServer {

    /** One request as the handlers see it. */
    public static class Request {
        public String method;
        public String host;
        /** The path after ".../prod-api/" (or the whole path for other hosts), without a leading slash. */
        public String path;
        public final Map<String, String> headers = new HashMap<>();
        /** Query, form and JSON body fields together. */
        public final Map<String, Object> params = new LinkedHashMap<>();
        /** Uploaded files of a multipart body, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public byte[] body = new byte[0];

        public String str(String key) {
            Object v = params.get(key);
            if (v == null) return "";
            return String.valueOf(v);
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** One answer. */
    public static class Reply {
        public int status = 200;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public String type = "application/json;charset=utf-8";

        public static Reply json(Object o) {
            Reply r = new Reply();
            r.body = new Gson().toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** Open connections: closed on stop, so no kept-alive connection is served by a stopped server. */
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final SSLContext tls;
    public final Backend backend;

    private ApiServer(int port, Backend backend) throws Exception {
        this.backend = backend;
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.tls = loadTls();
    }

    /** Starts the stand-in on the port the JVM's http.proxyPort setting names. */
    public static ApiServer start() throws Exception {
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "18080"));
        ApiServer server = new ApiServer(port, new Backend());
        Thread t = new Thread(server::acceptLoop, "stub-server");
        t.setDaemon(true);
        t.start();
        return server;
    }

    public void stop() {
        try {
            socket.close();
            for (Socket s : open) s.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private static SSLContext loadTls() throws Exception {
        String path = System.getProperty("stub.server.keyStore");
        if (path == null) return null;
        char[] pass = System.getProperty("stub.server.keyStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                open.add(s);
                pool.execute(() -> {
                    serve(s, null);
                    open.remove(s);
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s, String tlsHost) {
        try (Socket conn = s) {
            InputStream in = conn.getInputStream();
            OutputStream out = conn.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                String[] parts = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    if (tls == null) return;
                    String host = parts[1].split(":")[0];
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(conn, host, conn.getPort(), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, host);
                    return;
                }
                byte[] body = readBody(in, headers);
                Request req = parse(parts[0], parts[1], tlsHost, headers, body);
                Reply reply;
                try {
                    reply = backend.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Reply();
                    reply.status = 500;
                }
                write(out, reply);
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException ignored) {
        }
    }

    private static Request parse(String method, String target, String tlsHost, Map<String, String> headers, byte[] body) {
        Request req = new Request();
        req.method = method;
        req.headers.putAll(headers);
        req.body = body;
        URI uri = URI.create(target);
        req.host = tlsHost != null ? tlsHost : uri.getHost() != null ? uri.getHost() : headers.get("host");
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        int api = path.indexOf("/prod-api/");
        path = api >= 0 ? path.substring(api + "/prod-api/".length()) : path;
        while (path.startsWith("/")) path = path.substring(1);
        req.path = path;
        putForm(req.params, uri.getRawQuery());
        String type = headers.getOrDefault("content-type", "");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.trim().isEmpty()) {
            Map<String, Object> json = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            if (json != null) req.params.putAll(json);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            putForm(req.params, text);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9), body);
        }
        return req;
    }

    private static void putForm(Map<String, Object> into, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException ignored) {
            }
        }
    }

    private static void parseMultipart(Request req, String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(reply.status == 200 ? " OK" : " Error").append("\r\n");
        head.append("Content-Type: ").append(reply.type).append("\r\n");
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(reply.body);
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).trim(), 16); size > 0; size = Integer.parseInt(readLine(in).trim(), 16)) {
                buf.write(readN(in, size));
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            buf.write(readN(in, Integer.parseInt(headers.get("content-length"))));
        }
        return buf.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("short body");
            off += r;
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c < 0 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
