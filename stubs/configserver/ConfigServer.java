/*
 * Stand-in for the app's configuration server, which cannot be had: a plain JDK HTTP server.
 * POST /api/v1/configuration answers with the configuration held in a settings file (the app's
 * opaque keys and their values); POST /api/v1/channel keeps the install referrer it is sent and
 * answers with the channel that the referrer names (utm_source, utm_medium). Both speak the
 * app's wire format: form field "data" and answer {"status":{"millisecond":..},"data":..},
 * AES-encrypted as AesCipher does, under the same key.
 *
 * Run: java -cp target/classes configserver.ConfigServer [port] [settings file]
 * and start the app with -Dcleaner.server=http://127.0.0.1:<port>.
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigServer {
    private static final byte[] KEY = "cleaner-wire-k16".getBytes(StandardCharsets.US_ASCII);

    private final HttpServer server;
    private final Path settings;
    /** The decrypted channel reports, in the order they came. */
    public final List<String> channelReports = Collections.synchronizedList(new ArrayList<>());

    public ConfigServer(int port, Path settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/configuration", exchange -> {
            readData(exchange);
            answer(exchange, new String(Files.readAllBytes(this.settings), StandardCharsets.UTF_8));
        });
        server.createContext("/api/v1/channel", exchange -> {
            String report = readData(exchange);
            channelReports.add(report);
            answer(exchange, "{\"channelName\":\"" + param(report, "utm_source", "organic")
                    + "\",\"subCh\":\"" + param(report, "utm_medium", "") + "\"}");
        });
    }

    public ConfigServer start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String readData(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                return crypt(Cipher.DECRYPT_MODE, URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8));
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String data) throws IOException {
        byte[] out = ("{\"status\":{\"millisecond\":" + System.currentTimeMillis() + "},\"data\":\""
                + crypt(Cipher.ENCRYPT_MODE, data) + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String param(String report, String name, String defValue) {
        Matcher m = Pattern.compile("[?&\"]" + name + "=([^&\"]*)").matcher(report.replace("\\/", "/"));
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : defValue;
    }

    private static String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
                byte[] enc = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] all = new byte[16 + enc.length];
                System.arraycopy(iv, 0, all, 0, 16);
                System.arraycopy(enc, 0, all, 16, enc.length);
                return Base64.getEncoder().encodeToString(all);
            }
            byte[] in = Base64.getDecoder().decode(text);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/settings.json");
        System.out.println("configuration server at " + new ConfigServer(port, file).start().url());
    }
}
