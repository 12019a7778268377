// Stand-in for the app's horoscope servers (zodiac feed, Chinese horoscope, sign compatibility):
// answers their three XML endpoints on 127.0.0.1:80 (http) and 443 (https), computing every answer
// from the request and today's date.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers horoscope, Chinese horoscope and sign-compatibility requests as XML, building each
 * answer from the query and the current date. start binds the two ports once. handle splits the
 * query into decoded parameters and hands them to answer. answer first compares an MD5 of the
 * request's parameters with its key. It then uses the period 1 to 6 to pick the opening words, and
 * fortime's date span, and the sign 1 to 12 to index the fixed tables. Every response carries
 * status 200 and an XML declaration. A wrong key, path or number, including one that fails to
 * parse, gives an error element instead.
 */
public class HoroscopeServer {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] PLANETS = {"Mars", "Venus", "Mercury", "the Moon", "the Sun", "Mercury",
            "Venus", "Pluto", "Jupiter", "Saturn", "Uranus", "Neptune"};
    static final String[] ELEMENTS = {"Fire", "Earth", "Air", "Water"};
    static final String[] ELEMENT_GIFTS = {"drive and courage", "patience and practical sense",
            "ideas and good conversation", "feeling and intuition"};
    static final String[] QUALITIES = {"Cardinal", "Fixed", "Mutable"};
    static final String[] PERIODS = {"Yesterday", "Today", "Tomorrow", "This week", "This month", "This year"};
    static final String[] ANIMALS = {"Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Sheep",
            "Monkey", "Rooster", "Dog", "Pig"};
    static final String[] ANIMAL_TRAITS = {"quick-witted and resourceful", "diligent and dependable",
            "brave and confident", "gentle and elegant", "ambitious and energetic", "wise and intuitive",
            "lively and independent", "calm and kind", "clever and curious", "observant and hardworking",
            "loyal and honest", "generous and warm-hearted"};

    private static boolean started;

    /** Starts both servers once; a port already bound (by another class loader's copy) counts as running. */
    public static synchronized void start() throws Exception {
        if (started) return;
        try {
            serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        } catch (BindException e) {
            // already served in this JVM
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            serve(https);
        } catch (BindException e) {
            // already served in this JVM
        }
        started = true;
    }

    static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/standin.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static void serve(HttpServer server) throws InterruptedException {
        server.createContext("/", HoroscopeServer::handle);
        // Threads inherit the daemon flag: starting from a daemon thread makes the dispatcher a daemon.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    static void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath(), q);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) body = "<error>wrong request</error>";
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer's XML, or null for a wrong key, path or number. */
    static String answer(String path, Map<String, String> q) {
        String p = q.getOrDefault("p", ""), s = q.getOrDefault("s", "");
        if (path.endsWith("/signcompatibility_xml.php")) {
            String s1 = q.getOrDefault("s1", ""), s2 = q.getOrDefault("s2", "");
            if (!md5(s1 + q.getOrDefault("lang", "") + s2).equals(q.get("key"))) return null;
            return "<signcompatibility><compatibility>" + compatibility(sign(s1), sign(s2))
                    + "</compatibility></signcompatibility>";
        }
        if (!md5(p + s).equals(q.get("key"))) return null;
        int period = Integer.parseInt(p), sign = sign(s);
        if (period < 1 || period > 6) return null;
        if (path.endsWith("/chinese_horoscope_xml.php")) {
            return "<horoscope><fortime>" + fortime(period) + "</fortime><description>"
                    + PERIODS[period - 1] + " the " + ANIMALS[sign] + ", " + ANIMAL_TRAITS[sign]
                    + " by nature, finds these strengths rewarded; " + PERIODS[period - 1].toLowerCase(Locale.ENGLISH)
                    + " favours steady steps over haste.</description></horoscope>";
        }
        if (!path.endsWith("/horoscope_xml.php")) return null;
        int element = sign % 4;
        return "<horoscope><fortime>" + fortime(period) + "</fortime><description>"
                + PERIODS[period - 1] + " " + PLANETS[sign] + ", ruler of " + SIGNS[sign] + ", stirs your "
                + ELEMENTS[element] + " side: lean on your " + ELEMENT_GIFTS[element]
                + " and keep to what matters most.</description>"
                + "<characteristics><element>" + ELEMENTS[element] + "</element><planet>" + PLANETS[sign]
                + "</planet><quality>" + QUALITIES[sign % 3] + "</quality></characteristics>"
                + "<profile><sign>" + SIGNS[sign] + "</sign><polarity>" + (sign % 2 == 0 ? "Positive" : "Negative")
                + "</polarity></profile></horoscope>";
    }

    /** Zero-based index of a sign number 1..12; anything else throws. */
    static int sign(String s) {
        int n = Integer.parseInt(s);
        if (n < 1 || n > 12) throw new IllegalArgumentException(s);
        return n - 1;
    }

    static String fortime(int period) {
        LocalDate today = LocalDate.now();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.ENGLISH);
        DateTimeFormatter date = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);
        switch (period) {
            case 1: return today.minusDays(1).format(day);
            case 2: return today.format(day);
            case 3: return today.plusDays(1).format(day);
            case 4:
                LocalDate monday = today.with(DayOfWeek.MONDAY);
                return monday.format(date) + " - " + monday.plusDays(6).format(date);
            case 5: return today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
            default: return String.valueOf(today.getYear());
        }
    }

    static String compatibility(int a, int b) {
        int ea = a % 4, eb = b % 4;
        String kind;
        int percent;
        if (ea == eb) {
            kind = "share the element " + ELEMENTS[ea] + " and understand each other easily";
            percent = 90;
        } else if (ea % 2 == eb % 2) {
            kind = "join " + ELEMENTS[ea] + " and " + ELEMENTS[eb] + ", elements that feed each other";
            percent = 75;
        } else {
            kind = "meet as " + ELEMENTS[ea] + " and " + ELEMENTS[eb] + ", elements that need patience together";
            percent = 45;
        }
        return SIGNS[a] + " and " + SIGNS[b] + " " + kind + ": " + percent + "% compatible.";
    }

    static String md5(String s) {
        try {
            String hash = new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
            while (hash.length() < 32) hash = "0" + hash;
            return hash;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
