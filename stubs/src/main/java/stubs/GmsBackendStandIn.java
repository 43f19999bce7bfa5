package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend (every /gms route the app calls) and for Solana JSON-RPC (POST /),
 * a plain HTTP server on 127.0.0.1 for runs and tests. It keeps what the app sends in memory and answers
 * from that and from the seed file stubs/gms-seed.json; it checks ed25519 sign-in signatures, the
 * X-GMS-Version header (401 APP_UPDATE_REQUIRED below the seed minimum), tokens (401) and bans (403
 * BANNED). Payments (shop cart, tournament entry fees) stay unpaid unless a test calls {@link #markPaid}.
 * Built transactions are plain SOL transfers to the seed treasury on the stand-in's own chain state.
 * Start it alone with {@code java -cp stubs/target/classes stubs.GmsBackendStandIn [port]}.
 */
public final class GmsBackendStandIn implements AutoCloseable {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long LAMPORTS = 1_000_000_000L;

    private final HttpServer server;
    private final Map<String, Object> seed;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final SolanaChain chain;
    private int minClientVersion;
    private long nextEntryId = 1;

    /** What the backend knows of one wallet. */
    static final class Account {
        final String wallet;
        String tier;
        long ammo, detectors, walletScans, oracleSeconds, oracleStartedAt = -1, consumedSeconds, referralPoints;
        String banned, pushToken, username, skrName, solName, displayIdentity = "pubkey", claimedCode;
        Long lastScannedAt, cardsScannedAt;
        final Map<String, Long> holdings = new LinkedHashMap<>();
        /** The cards in the wallet's paired gib.meme game wallet, withdrawn to it before they sell. */
        final Map<String, Long> gameWallet = new LinkedHashMap<>();
        final Set<String> visited = new HashSet<>();
        final Map<String, Map<String, Object>> watchers = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> bids = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> listings = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> entries = new HashMap<>();
        final List<Map<String, Object>> txs = new ArrayList<>();
        final Map<Long, Map<String, Object>> swaps = new HashMap<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        /** Market events for this wallet, as the mirror poll reports them. */
        final List<Map<String, Object>> events = new ArrayList<>();
        Long ackedScanAt;

        Account(String wallet) { this.wallet = wallet; }
    }

    /** A request as the routes see it. */
    final class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, Object> body;
        final Account account;

        Req(String method, String path, String rawQuery, Map<String, Object> body, Account account) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.account = account;
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                }
            }
        }

        String str(String key) { Object v = body.get(key); return v == null ? null : String.valueOf(v); }
        long num(String key, long def) { Object v = body.get(key); return v instanceof Number ? ((Number) v).longValue() : v instanceof String && !((String) v).isEmpty() ? Long.parseLong((String) v) : def; }
        double dbl(String key, double def) { Object v = body.get(key); return v instanceof Number ? ((Number) v).doubleValue() : def; }
        @SuppressWarnings("unchecked") List<Object> list(String key) { Object v = body.get(key); return v instanceof List ? (List<Object>) v : new ArrayList<>(); }
    }

    /** A reply: a status and a JSON value, or plain text. */
    static final class Reply {
        final int status;
        final Object json;
        final String text;

        Reply(int status, Object json, String text) { this.status = status; this.json = json; this.text = text; }
    }

    interface Route { Reply handle(Req r) throws Exception; }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private GmsBackendStandIn(int port) throws IOException {
        try (InputStream in = GmsBackendStandIn.class.getResourceAsStream("/stubs/gms-seed.json")) {
            seed = Json.object(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        minClientVersion = (int) (long) (Long) seed.get("minClientVersion");
        chain = new SolanaChain(this);
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "gms-stand-in"); t.setDaemon(true); return t; }));
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free one. */
    public static GmsBackendStandIn start(int port) throws IOException { return new GmsBackendStandIn(port); }

    public static void main(String[] args) throws IOException {
        GmsBackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GMS backend and Solana RPC stand-in at " + s.url()
                + "  (point the app at it with -Dgms.standin=" + s.url() + ")");
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    /** A test's own call: the payment with this transaction signature has arrived. */
    public void markPaid(String txSignature) { paid.add(txSignature); }

    /** A test's own call: a finished tournament rewarded one of this wallet's decks with [lamports]. */
    public void awardReward(String wallet, long lamports) {
        Map<String, Object> t = seedMap("tournament");
        account(wallet).rewards.add(m("deckId", nextEntryId++, "tournamentId", 1, "tournamentName", t.get("name"), "totalRounds", t.get("totalRounds"),
                "roundNo", t.get("totalRounds"), "isChampion", false, "unclaimedLamports", lamports, "claimedLamports", 0L, "decks", 1, "claimed", false,
                "isRefund", false, "entryRemovedDecks", 0, "dqShareDecks", 0));
    }

    /** A test's own call: a newer build is published; the update check reports it. */
    public void publishVersion(int latestVersion, String latestVersionName) {
        seedMap("update").put("latestVersion", latestVersion);
        seedMap("update").put("latestVersionName", latestVersionName);
    }

    /** The upcoming tournament the tournament state announces, once {@link #announce} was called. */
    private volatile Map<String, Object> announced;

    /** A test's own call: the upcoming tournament is announced under [name]; the tournament state carries it. */
    public void announce(String name) {
        Map<String, Object> w = window("upcoming");
        announced = m("name", name, "startsAt", w.get("starts_at"), "entryDeadlineAt", w.get("entry_deadline_at"));
    }

    /** A test's own call: clients below this X-GMS-Version get 401 APP_UPDATE_REQUIRED. */
    public void setMinClientVersion(int version) { minClientVersion = version; }

    @Override public void close() { server.stop(0); }

    // --- Transport -------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (NullPointerException | ClassCastException | IllegalArgumentException e) {
            // A field the route needs is missing or of the wrong type.
            reply = err(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = err(500, "SERVER_ERROR", String.valueOf(e));
        }
        byte[] out = (reply.text != null ? reply.text : Json.write(reply.json)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.text != null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        String raw = buf.toString(StandardCharsets.UTF_8);
        if (path.equals("/") && method.equals("POST")) return new Reply(200, chain.rpc(Json.object(raw)), null);
        if (!path.startsWith("/gms/")) return err(404, "NOT_FOUND", path);

        String version = ex.getRequestHeaders().getFirst("X-GMS-Version");
        if (!path.equals("/gms/update-check") && (version == null || Integer.parseInt(version) < minClientVersion)) {
            return err(401, "APP_UPDATE_REQUIRED", "Update the app to continue.");
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String wallet = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
        Account account = wallet == null ? null : account(wallet);

        String key = method + " " + path;
        if (path.startsWith("/gms/tx/status/")) key = "GET /gms/tx/status/*";
        if (path.startsWith("/gms/tournament/entry/")) key = "DELETE /gms/tournament/entry/*";
        Route route = routes.get(key);
        if (route == null) return err(404, "NOT_FOUND", "No route " + key);
        if (!open.contains(key)) {
            if (account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
            if (account.banned != null) return err(403, "BANNED", account.banned);
        }
        Map<String, Object> body = method.equals("POST") ? Json.object(raw) : new LinkedHashMap<>();
        return route.handle(new Req(method, path, ex.getRequestURI().getRawQuery(), body, account));
    }

    private void on(String key, Route route) { routes.put(key, route); }

    private void onOpen(String key, Route route) { routes.put(key, route); open.add(key); }

    static Reply ok(Object json) { return new Reply(200, json, null); }

    static Reply err(int status, String code, String message) { return new Reply(status, m("error", code, "message", message), null); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    @SuppressWarnings("unchecked") private Map<String, Object> seedMap(String key) { return (Map<String, Object>) seed.get(key); }

    @SuppressWarnings("unchecked") private List<Map<String, Object>> seedList(String key) { return (List<Map<String, Object>>) seed.get(key); }

    private long seedNum(Map<String, Object> map, String key) { return ((Number) map.get(key)).longValue(); }

    Account account(String wallet) {
        return accounts.computeIfAbsent(wallet, w -> {
            Account a = new Account(w);
            Map<String, Object> n = seedMap("newAccount");
            a.tier = (String) n.get("tier");
            a.ammo = seedNum(n, "ammo");
            a.detectors = seedNum(n, "detectors");
            a.walletScans = seedNum(n, "walletScans");
            a.oracleSeconds = seedNum(n, "oracleMinutes") * 60;
            seedMap("holdings").forEach((t, c) -> a.holdings.put(t, ((Number) c).longValue()));
            seedMap("gameWallet").forEach((t, c) -> a.gameWallet.put(t, ((Number) c).longValue()));
            return a;
        });
    }

    long newAccountLamports() { return seedNum(seedMap("newAccount"), "lamports"); }

    long newAccountSkrRaw() { return seedNum(seedMap("newAccount"), "skrRaw"); }

    Map<String, Object> skr() { return seedMap("skr"); }

    List<Map<String, Object>> tokens() { return seedList("tokens"); }

    String treasury() { return (String) seed.get("treasury"); }

    private static String randomSignature() {
        byte[] b = new byte[64];
        RANDOM.nextBytes(b);
        return Base58.encode(b);
    }

    private static List<String> strings(List<Object> list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) out.add(String.valueOf(o));
        return out;
    }

    /** A base64 transaction that moves [lamports] from the wallet to the treasury, unsigned. */
    private String transferTx(Account a, long lamports) {
        return Base64.getEncoder().encodeToString(chain.transferTransaction(a.wallet, treasury(), lamports));
    }

    /** The delist of a listed card: a transaction of its own (a zero transfer back to the wallet), so it signs apart from the accept. */
    private String delistTx(Account a) {
        return Base64.getEncoder().encodeToString(chain.transferTransaction(a.wallet, a.wallet, 0));
    }

    private void recordTx(Account a, String sig, String category, String type, String currency, Number amount, String status) {
        recordTx(a, sig, category, type, null, currency, amount, status);
    }

    /** A history row of [amount] in [currency]: lamports for SOL, whole tokens for SKR (another token's row carries no amount); [ticker] the card's, null for none. */
    private void recordTx(Account a, String sig, String category, String type, String ticker, String currency, Number amount, String status) {
        a.txs.add(0, m("txSignature", sig, "txCategory", category, "txType", type, "ticker", ticker, "amountLamports", currency.equals("SOL") ? amount : null,
                "amountSkr", currency.equals("SKR") ? amount : null, "currency", currency, "status", status, "createdAt", System.currentTimeMillis()));
    }

    // --- Routes ----------------------------------------------------------------------------------

    private void registerRoutes() {
        registerAccountRoutes();
        registerContentRoutes();
        registerShopRoutes();
        registerSocialRoutes();
        registerWalletRoutes();
        registerTensorRoutes();
        registerSwapRoutes();
        registerTournamentRoutes();
        registerAdminRoutes();
    }

    private void registerAccountRoutes() {
        onOpen("POST /gms/auth/verify", r -> {
            String wallet = r.str("wallet");
            if (wallet == null || r.str("signature") == null || r.str("message") == null) return err(400, "BAD_REQUEST", "wallet, signature and message are required");
            byte[] message = Base64.getDecoder().decode(r.str("message"));
            if (!new String(message, StandardCharsets.UTF_8).contains(wallet) || !verifyEd25519(Base58.decode(wallet), message, Base58.decode(r.str("signature")))) {
                return err(401, "BAD_SIGNATURE", "The signature does not match the wallet.");
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, wallet);
            account(wallet);
            return ok(m("token", token));
        });
        onOpen("GET /gms/tier", r -> {
            String tier = r.account == null ? "free" : r.account.tier;
            return ok(m("tier", tier, "boostExpiresAt", null, "boostDays", 0, "bulkTournamentScan", !tier.equals("free"),
                    "tournamentEntriesScan", !tier.equals("free"), "winnersMode", winnersMode(tier)));
        });
        on("POST /gms/push/register", r -> {
            r.account.pushToken = r.str("token");
            return ok(m("ok", true));
        });
    }

    /** Winners mode is a feature of the top tier (the last of the seed's tiers), which the dev tools' set-tier also grants. */
    private boolean winnersMode(String tier) {
        List<Map<String, Object>> tiers = seedList("tiers");
        return tiers.get(tiers.size() - 1).get("name").equals(tier);
    }

    private void registerContentRoutes() {
        onOpen("GET /gms/update-check", r -> {
            Map<String, Object> u = new LinkedHashMap<>(seedMap("update"));
            u.put("currentVersion", r.query.get("currentVersion"));
            return ok(u);
        });
        onOpen("GET /gms/errata/version", r -> new Reply(200, null, (String) seedMap("errata").get("version")));
        onOpen("GET /gms/errata/current", r -> ok(seedMap("errata")));
        onOpen("GET /gms/projection/power-calibration", r -> ok(seedMap("calibration")));
        onOpen("GET /gms/cards/snapshot", r -> {
            long since = r.query.containsKey("since") ? Long.parseLong(r.query.get("since")) : 0;
            long now = System.currentTimeMillis();
            long hourTs = historyEnd;
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> c : seedList("cards")) cards.add(card(c, hourTs));
            return ok(m("hourTs", hourTs, "serverTime", now, "isFullSync", since <= 0, "cards", since > 0 && since >= hourTs ? List.of() : cards));
        });
        onOpen("GET /gms/skr-rate", r -> ok(m("solToSkr", seed.get("solToSkr"), "mint", skr().get("mint"),
                "updatedAt", System.currentTimeMillis(), "solUsd", seed.get("solUsd"))));
        onOpen("GET /gms/survival/basis", r -> {
            Map<String, Object> powers = new LinkedHashMap<>();
            for (Map<String, Object> c : seedList("cards")) powers.put((String) c.get("ticker"), last(c, "power"));
            Map<String, Object> t = seedMap("tournament");
            List<Object> rounds = new ArrayList<>();
            for (int i = 1; i <= seedNum(t, "totalRounds"); i++) rounds.add(m("round", i, "powers", powers));
            return ok(m("generatedAt", System.currentTimeMillis(), "closesAtMs", null, "realFieldSize", accounts.size(),
                    "nowHistogram", List.of(1, 2, 1), "nowInputPowers", powers,
                    "powersByModeByRound", m("FLAT", rounds, "FAN", rounds, "DYNAMIC", rounds),
                    "params", m("totalRounds", t.get("totalRounds"), "byeRound", 0, "byeFraction", 0.0, "fieldSize", 16,
                            "bracketSize", 16, "roundIntervalHours", seedNum(t, "roundIntervalSec") / 3600, "roundExecOffsetH", 1,
                            "roundsPerDay", List.of(1), "histBuckets", 3, "nHoursMax", 24)));
        });
        onOpen("GET /gms/survival/trio", r -> {
            String[] tickers = r.query.getOrDefault("tickers", "").split(",");
            if (tickers.length != 3) return err(400, "BAD_TRIO", "Exactly three tickers.");
            double power = 0;
            for (String t : tickers) power += cardPower(t);
            int rounds = (int) seedNum(seedMap("tournament"), "totalRounds");
            List<Object> byRound = new ArrayList<>();
            double p = 1.0;
            for (int i = 0; i < rounds; i++) { p *= Math.min(0.95, power / 300.0); byRound.add(p); }
            return ok(m("pByDay", byRound, "pByRound", byRound, "trioRank", 1, "trioPercentile", Math.min(100.0, power / 3), "forecastWarning", false, "roundExecOffsetH", 1));
        });
        onOpen("GET /gms/championship/standings", r -> ok(standings(r.account)));
    }

    private Map<String, Object> card(Map<String, Object> c, long hourTs) {
        double[][] history = history(c);
        List<Double> power = boxed(history[0]), price = boxed(history[1]);
        long start = hourTs - (power.size() - 1) * 3_600_000L;
        return m("ticker", c.get("ticker"), "displayName", c.get("displayName"), "iconUrl", "", "iconUrlSmall", "", "bidsAvailable", true,
                "current", m("hourTs", hourTs, "power", last(c, "power"), "price", last(c, "price"), "sourceTag", "stand-in",
                        "powerHealed", false, "priceHealed", false),
                "history", m("startTs", start, "endTs", hourTs, "cadenceHours", 1, "power", power, "price", price, "p7d", List.of(),
                        "powerBridgedIndices", List.of(), "coveragePower", 1.0, "coveragePrice", 1.0, "coverageP7d", 0.0),
                "render", m("trend", "flat", "chartColorToken", "POWER_HIGH"), "projection", projection(history, hourTs));
    }

    /** Hours of history each card holds (eight days), up to the hour the stand-in started in; and the hours a projection reaches. */
    private static final int HISTORY_HOURS = 8 * 24, HORIZON_HOURS = 144;
    private final long historyEnd = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
    private final Map<String, double[][]> histories = new ConcurrentHashMap<>();

    /**
     * A card's hourly power and price, oldest first, made on first use and the same on every start: the seed's
     * hours last, and before them a walk back from the seed's first values, drawn from a generator seeded by the ticker.
     */
    private double[][] history(Map<String, Object> c) {
        return histories.computeIfAbsent((String) c.get("ticker"), ticker -> {
            @SuppressWarnings("unchecked") List<Number> power = (List<Number>) c.get("power"), price = (List<Number>) c.get("price");
            java.util.Random walk = new java.util.Random(ticker.hashCode());
            double[][] h = new double[2][HISTORY_HOURS];
            for (int i = HISTORY_HOURS - 1, s = power.size() - 1; i >= 0; i--, s--) {
                if (s >= 0) { h[0][i] = power.get(s).doubleValue(); h[1][i] = price.get(s).doubleValue(); continue; }
                h[0][i] = Math.max(1, Math.round((h[0][i + 1] + walk.nextGaussian()) * 10) / 10.0);
                h[1][i] = Math.max(0.0001, Math.round(h[1][i + 1] * (1 + walk.nextGaussian() * 0.015) * 10000) / 10000.0);
            }
            return h;
        });
    }

    /**
     * A card's projection over the next 144 hours from its history: the last day's trend (power by the hour, price
     * by its hourly growth) carried on. DYNAMIC keeps the trend, FLAT lets it die out within about half a day, FAN
     * runs between the two; the canonical curve is DYNAMIC's. Each curve's p7d (and the p24h track) is the price's
     * change against the week (day) before that hour.
     */
    private Map<String, Object> projection(double[][] h, long hourTs) {
        int now = HISTORY_HOURS - 1;
        double slope = (h[0][now] - h[0][now - 24]) / 24, growth = Math.log(h[1][now] / h[1][now - 24]) / 24;
        Map<String, Object> modes = new LinkedHashMap<>();
        double[][] dynamic = null;
        for (String mode : new String[] {"flat", "fan", "dynamic"}) {
            double[][] curve = new double[3][HORIZON_HOURS];
            for (int k = 1; k <= HORIZON_HOURS; k++) {
                double flat = 12 * (1 - Math.exp(-k / 12.0)), reach = mode.equals("flat") ? flat : mode.equals("fan") ? (flat + k) / 2 : k;
                curve[0][k - 1] = Math.max(0, h[0][now] + slope * reach);
                curve[1][k - 1] = h[1][now] * Math.exp(growth * reach);
                curve[2][k - 1] = (curve[1][k - 1] / h[1][now + k - 168] - 1) * 100;
            }
            modes.put(mode, m("power", boxed(curve[0]), "price", boxed(curve[1]), "p7d", boxed(curve[2])));
            if (mode.equals("dynamic")) dynamic = curve;
        }
        double[] p24h = new double[HORIZON_HOURS];
        for (int k = 1; k <= HORIZON_HOURS; k++) p24h[k - 1] = (dynamic[1][k - 1] / (k > 24 ? dynamic[1][k - 25] : h[1][now + k - 24]) - 1) * 100;
        return m("horizonHours", HORIZON_HOURS, "tier", Math.abs(slope) < 0.05 ? "FLAT" : slope > 0 ? "RISING" : "FALLING",
                "canonical", m("power", boxed(dynamic[0]), "price", boxed(dynamic[1])), "tracks", m("p7d", boxed(dynamic[2]), "p24h", boxed(p24h)),
                "modes", modes, "generatedAt", hourTs, "hourTs", hourTs, "firstAtMs", hourTs + 3_600_000L, "stepMs", 3_600_000L, "count", HORIZON_HOURS);
    }

    private static List<Double> boxed(double[] values) {
        List<Double> out = new ArrayList<>();
        for (double v : values) out.add(v);
        return out;
    }

    private static Object last(Map<String, Object> c, String key) {
        @SuppressWarnings("unchecked") List<Object> l = (List<Object>) c.get(key);
        return l.get(l.size() - 1);
    }

    private double cardPower(String ticker) {
        for (Map<String, Object> c : seedList("cards")) if (ticker.equalsIgnoreCase((String) c.get("ticker"))) return ((Number) last(c, "power")).doubleValue();
        return 0;
    }

    private double cardPriceSol(String ticker) {
        for (Map<String, Object> c : seedList("cards")) if (ticker.equalsIgnoreCase((String) c.get("ticker"))) return ((Number) last(c, "price")).doubleValue();
        return 0;
    }

    private Map<String, Object> standings(Account me) {
        List<Object> rows = new ArrayList<>();
        Map<String, Object> mine = null;
        int rank = 1;
        // Ranked by points (a deck entered is a point), most first.
        List<Account> ranked = new ArrayList<>(accounts.values());
        ranked.sort(Comparator.comparingLong((Account a) -> -a.entries.values().stream().mapToLong(List::size).sum()));
        for (Account a : ranked) {
            long decks = a.entries.values().stream().mapToLong(List::size).sum();
            // Trophies from the rewarded finishes the stand-in keeps: a champion's is gold, any other bronze.
            long gold = a.rewards.stream().filter(w -> Boolean.TRUE.equals(w.get("isChampion"))).count();
            // Profit: the entry fee of each paid entry, the rewards of its claim rows; the return is the reward per 100 of fees.
            long fees = paidFees(a.entries.values().stream().flatMap(List::stream).toList());
            long reward = rewardSum(a, "unclaimedLamports") + rewardSum(a, "claimedLamports");
            Map<String, Object> row = m("rank", rank++, "role", a == me ? "you" : "plain", "podium", null, "name", displayName(a),
                    "score", decks, "points", decks, "decks", decks, "races", a.entries.size(), "gold", gold, "silver", 0, "bronze", a.rewards.size() - gold,
                    "bestRound", null, "feesLamports", fees, "rewardLamports", reward, "netLamports", reward - fees, "returnPct", fees == 0 ? null : reward * 100 / fees, "deckDepths", List.of());
            rows.add(row);
            if (a == me) mine = row;
        }
        List<Object> trophies = byTrophies(rows);
        Object trophyMe = you(trophies);
        List<Object> byReturn = ranked(rows, "returnPct"), byNet = ranked(rows, "netLamports");
        return m("season", null, "races", 1, "players", rows.size(), "rows", rows, "me", mine, "profitRows", byReturn, "profitMe", you(byReturn),
                "profitPlayers", rows.size(), "netRows", byNet, "netMe", you(byNet), "trophyRows", trophies, "trophyMe", trophyMe);
    }

    /** Copies of the standings rows ordered by [key], highest first (no figure last; the points order breaks ties), ranked in that order. */
    @SuppressWarnings("unchecked")
    private static List<Object> ranked(List<Object> rows, String key) {
        List<Object> out = new ArrayList<>();
        for (Object row : rows) out.add(new LinkedHashMap<>((Map<String, Object>) row));
        out.sort(Comparator.comparingLong(row -> ((Map<String, Object>) row).get(key) == null ? Long.MAX_VALUE : -((Number) ((Map<String, Object>) row).get(key)).longValue()));
        for (int i = 0; i < out.size(); i++) ((Map<String, Object>) out.get(i)).put("rank", i + 1);
        return out;
    }

    private static Object you(List<Object> rows) {
        return rows.stream().filter(row -> "you".equals(((Map<?, ?>) row).get("role"))).findFirst().orElse(null);
    }

    /** Copies of the standings rows ordered by trophies (gold, then silver, then bronze; the points order breaks ties), ranked in that order. */
    @SuppressWarnings("unchecked")
    private static List<Object> byTrophies(List<Object> rows) {
        List<Object> out = new ArrayList<>();
        for (Object row : rows) out.add(new LinkedHashMap<>((Map<String, Object>) row));
        for (String medal : new String[] {"bronze", "silver", "gold"}) out.sort(Comparator.comparingLong(row -> -((Number) ((Map<String, Object>) row).get(medal)).longValue()));
        for (int i = 0; i < out.size(); i++) ((Map<String, Object>) out.get(i)).put("rank", i + 1);
        return out;
    }

    private static String displayName(Account a) {
        if (a.username != null) return a.username;
        return a.wallet.substring(0, Math.min(4, a.wallet.length())) + "…";
    }

    private Map<String, Object> balances(Account a) {
        boolean active = a.oracleStartedAt >= 0;
        return m("ammo", a.ammo, "detectors", a.detectors, "walletScans", a.walletScans, "oracleMinutesRemaining", a.oracleSeconds / 60,
                "oracleActive", active, "oracleBankSeconds", a.oracleSeconds, "oracleSessionStartedAtMs", active ? a.oracleStartedAt : -1,
                "tier", a.tier, "tierCreditSol", 0.0, "ownerWallet", treasury(), "ownerSkrAta", seed.get("ownerSkrAta"));
    }

    private Map<String, Object> oracleState(Account a) {
        boolean active = a.oracleStartedAt >= 0;
        return m("oracleActive", active, "minutesRemaining", a.oracleSeconds / 60, "startedAt", active ? a.oracleStartedAt : -1,
                "bankSeconds", a.oracleSeconds, "sessionStartedAtMs", active ? a.oracleStartedAt : -1, "sessionConsumedSeconds", a.consumedSeconds);
    }

    private void consume(Account a, long seconds) {
        long delta = Math.max(0, seconds - a.consumedSeconds);
        a.oracleSeconds = Math.max(0, a.oracleSeconds - delta);
        a.consumedSeconds = Math.max(a.consumedSeconds, seconds);
    }

    private void registerShopRoutes() {
        on("GET /gms/shop/balances", r -> ok(balances(r.account)));
        onOpen("POST /gms/shop/quote", r -> ok(quote(r)));
        on("POST /gms/shop/cart/verify", r -> {
            String sig = r.str("txSignature");
            if (sig == null || sig.isEmpty()) return err(400, "INVALID_TX_SIG", "txSignature is required");
            if (!paid.contains(sig)) return err(408, "TX_NOT_CONFIRMED", "The payment has not arrived.");
            boolean already = r.account.txs.stream().anyMatch(t -> sig.equals(t.get("txSignature")));
            if (!already) {
                Map<String, Object> cost = quote(r);
                for (Object o : r.list("items")) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
                    long n = item.get("n") instanceof Number ? ((Number) item.get("n")).longValue() : 1;
                    switch (String.valueOf(item.get("type"))) {
                        case "tensor_ammo": r.account.ammo += n; break;
                        case "owned_cards_scans": r.account.walletScans += n; break;
                        case "oracle": r.account.oracleSeconds += n * 60; break;
                        case "tier": r.account.tier = (String) seedList("tiers").get((int) ((Number) item.get("tier")).longValue()).get("name"); break;
                        default: return err(400, "UNKNOWN_ITEM", String.valueOf(item.get("type")));
                    }
                }
                boolean skr = "skr".equals(r.str("currency"));
                recordTx(r.account, sig, "shop", "shop_" + r.str("currency"), skr ? "SKR" : "SOL", skr ? (Number) cost.get("totalSkr") : Math.round((double) cost.get("totalSol") * LAMPORTS), "confirmed");
            }
            return ok(m("success", true, "alreadyProcessed", already, "balances", balances(r.account)));
        });
        onOpen("GET /gms/oracle/state", r -> ok(r.account == null ? oracleState(new Account("")) : oracleState(r.account)));
        onOpen("POST /gms/oracle/start", r -> {
            if (r.account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
            if (r.account.oracleSeconds <= 0) return err(402, "NO_ORACLE_MINUTES", "Buy oracle minutes first.");
            r.account.oracleStartedAt = System.currentTimeMillis();
            r.account.consumedSeconds = 0;
            return ok(oracleState(r.account));
        });
        for (String op : new String[] {"heartbeat", "reconcile", "stop"}) {
            onOpen("POST /gms/oracle/" + op, r -> {
                if (r.account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
                if (r.account.oracleStartedAt < 0 && !op.equals("reconcile")) return err(409, "ORACLE_NOT_ACTIVE", "No session.");
                consume(r.account, r.num("consumedSeconds", r.account.consumedSeconds));
                if (!op.equals("heartbeat") || r.account.oracleSeconds == 0) r.account.oracleStartedAt = -1;
                return ok(oracleState(r.account));
            });
        }
    }

    private Map<String, Object> quote(Req r) {
        Map<String, Object> prices = seedMap("prices");
        List<Object> lines = new ArrayList<>();
        double sliders = 0, tier = 0, oracle = 0;
        int sliderCount = 0;
        for (Object o : r.list("items")) {
            @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
            String type = String.valueOf(item.get("type"));
            if (type.equals("tier")) {
                int idx = (int) ((Number) item.get("tier")).longValue();
                Map<String, Object> t = seedList("tiers").get(idx);
                double sol = ((Number) t.get("thresholdSol")).doubleValue();
                tier += sol;
                lines.add(m("type", type, "tierIdx", idx, "tierName", t.get("name"), "sol", sol, "fullPrice", sol, "tierCredit", 0.0));
            } else {
                long n = item.get("n") instanceof Number ? ((Number) item.get("n")).longValue() : 1;
                double unit = prices.get(type) instanceof Number ? ((Number) prices.get(type)).doubleValue() : 0;
                sliders += unit * n;
                if (type.equals("oracle")) oracle += unit * n;
                sliderCount++;
                lines.add(m("type", type, "n", n, "unitPrice", unit, "sol", unit * n));
            }
        }
        double total = sliders + tier;
        double rate = ((Number) seed.get("solToSkr")).doubleValue();
        Map<String, Object> quote = m("lines", lines, "sliderCount", sliderCount, "comboPct", 0.0, "slidersGross", sliders, "slidersNet", sliders,
                "tierGross", tier, "totalSol", total, "currency", r.str("currency") == null ? "sol" : r.str("currency"),
                "skrRate", rate, "totalSkr", total * rate);
        if (oracle > 0) quote.put("oracleTierProjection", oracleTierProjection(r.account, oracle));
        return quote;
    }

    /** What the cart's oracle line adds to the tier credit (accounts keep none here): the tiers above the account's it reaches, and the next one. */
    private Map<String, Object> oracleTierProjection(Account a, double oracleSol) {
        List<Map<String, Object>> tiers = seedList("tiers");
        int own = 0;
        for (int i = 0; i < tiers.size(); i++) if (a != null && tiers.get(i).get("name").equals(a.tier)) own = i;
        List<Object> granted = new ArrayList<>();
        Map<String, Object> next = null;
        for (int i = own + 1; i < tiers.size() && next == null; i++) {
            double at = ((Number) tiers.get(i).get("thresholdSol")).doubleValue();
            if (at <= oracleSol) granted.add(m("name", tiers.get(i).get("name"), "thresholdSol", at));
            else next = m("name", tiers.get(i).get("name"), "thresholdSol", at, "remainingSol", at - oracleSol);
        }
        return m("currentTierCreditSol", 0.0, "oracleLineEffectiveSol", oracleSol, "projectedTierCreditSol", oracleSol,
                "granted", granted, "nextTier", next);
    }

    private void registerSocialRoutes() {
        on("GET /gms/identity/status", r -> ok(m("wallet", r.account.wallet, "skrName", r.account.skrName, "solName", r.account.solName,
                "username", r.account.username, "displayIdentity", r.account.displayIdentity, "lastScannedAt", r.account.lastScannedAt)));
        on("POST /gms/identity/scan", r -> {
            String registry = r.str("registry");
            r.account.lastScannedAt = System.currentTimeMillis();
            return ok(m("registry", registry, "name", "skr".equals(registry) ? r.account.skrName : r.account.solName, "scannedAt", r.account.lastScannedAt));
        });
        on("POST /gms/identity/display", r -> {
            r.account.displayIdentity = r.str("value") == null ? "pubkey" : r.str("value");
            return ok(m("ok", true));
        });
        on("POST /gms/identity/username", r -> {
            String v = r.str("value");
            for (Account a : accounts.values()) if (v != null && a != r.account && v.equalsIgnoreCase(a.username)) return err(409, "USERNAME_TAKEN", v);
            r.account.username = v;
            return ok(m("value", v));
        });
        on("GET /gms/referral/status", r -> {
            long pts = r.account.referralPoints;
            String unlocked = null, next = null;
            Long toNext = null;
            for (Map<String, Object> t : seedList("referralThresholds")) {
                if (pts >= seedNum(t, "points")) unlocked = (String) t.get("tier");
                else if (next == null) { next = (String) t.get("tier"); toNext = seedNum(t, "points") - pts; }
            }
            return ok(m("code", referralCode(r.account), "points", pts, "thresholds", seed.get("referralThresholds"), "unlockedTier", unlocked,
                    "nextTier", next, "pointsToNext", toNext, "claimed", r.account.claimedCode == null ? null : m("code", r.account.claimedCode)));
        });
        on("POST /gms/referral/claim", r -> {
            String code = r.str("code");
            if (code == null || !code.matches("[A-Z0-9]{6}")) return err(400, "INVALID_CODE_FORMAT", "Bad code.");
            if (r.account.claimedCode != null) return err(409, "ALREADY_CLAIMED", "Already claimed.");
            if (code.equals(referralCode(r.account))) return err(400, "SELF_REFERRAL", "That is your own code.");
            for (Account a : accounts.values()) {
                if (code.equals(referralCode(a))) { a.referralPoints++; r.account.claimedCode = code; return ok(m("ok", true)); }
            }
            return err(404, "CODE_NOT_FOUND", "No such code.");
        });
        on("GET /gms/badges", r -> {
            List<Object> badges = new ArrayList<>(), rewards = new ArrayList<>();
            int earned = 0, score = 0;
            for (Map<String, Object> b : seedList("badges")) {
                int progress = badgeProgress(r.account, (String) b.get("id"));
                boolean done = progress >= seedNum(b, "target");
                if (done) { earned++; score += seedNum(b, "points"); }
                Map<String, Object> row = m("id", b.get("id"), "rarity", b.get("rarity"), "earned", done, "unlocked_at", null,
                        "progress", progress, "target", b.get("target"), "points", b.get("points"), "hidden", false);
                badges.add(row);
                if (b.get("grant") != null) { Map<String, Object> rw = new LinkedHashMap<>(row); rw.put("grant", b.get("grant")); rewards.add(rw); }
            }
            return ok(m("earned_count", earned, "score", score, "highlights", List.of(), "badges", badges, "next", null, "rewards", rewards));
        });
        on("GET /gms/badges/leaderboard", r -> {
            List<Object> rows = new ArrayList<>();
            Map<String, Object> me = null;
            int rank = 1;
            List<Account> byScore = new ArrayList<>(accounts.values());
            byScore.sort(Comparator.comparingInt((Account a) -> -a.visited.size()));
            for (Account a : byScore) {
                Map<String, Object> row = m("rank", rank++, "score", a.visited.size(), "badges", a.visited.size(), "name", displayName(a), "tier", a.tier, "you", a == r.account);
                rows.add(row);
                if (a == r.account) me = row;
            }
            return ok(m("rows", rows, "me", me, "players", rows.size()));
        });
        on("POST /gms/badges/visit", r -> ok(m("added", r.account.visited.add(r.str("project")))));
        on("GET /gms/invites", r -> ok(m("version", 1, "projects", seed.get("invites"))));
        on("GET /gms/invites/version", r -> ok(m("version", 1)));
        on("GET /gms/invites/icons/companion.png", r -> new Reply(404, m("error", "NO_ICON"), null));
    }

    private static String referralCode(Account a) {
        return String.format("%06X", a.wallet.hashCode() & 0xFFFFFF);
    }

    private int badgeProgress(Account a, String id) {
        if (id.equals("visit_a_friend")) return a.visited.size();
        if (id.equals("first_deck")) return (int) a.entries.values().stream().mapToLong(List::size).sum();
        return 0;
    }

    private Map<String, Object> holdingsBody(Account a) {
        List<Object> rows = new ArrayList<>();
        long cards = 0;
        for (Map.Entry<String, Long> e : a.holdings.entrySet()) {
            rows.add(m("ticker", e.getKey(), "count", e.getValue(), "locations", List.of("wallet")));
            cards += e.getValue();
        }
        return m("scannedAt", a.cardsScannedAt, "userWallet", a.wallet, "wallet", a.wallet,
                "totals", m("cards", cards, "tickers", a.holdings.size()), "holdings", rows, "movementsApplied", 0);
    }

    private void registerWalletRoutes() {
        on("GET /gms/wallet/owned", r -> {
            Map<String, Object> body = holdingsBody(r.account);
            body.put("neverScanned", r.account.cardsScannedAt == null);
            return ok(body);
        });
        on("POST /gms/wallet/scan-cnfts/start", r -> {
            if (r.account.walletScans <= 0) return err(402, "NO_CHARGES", "No scans left.");
            r.account.cardsScannedAt = System.currentTimeMillis();
            Map<String, Object> body = holdingsBody(r.account);
            body.put("state", "ready");
            return ok(body);
        });
        on("GET /gms/wallet/scan-cnfts/status", r -> {
            if (r.account.cardsScannedAt == null) return ok(m("state", "idle"));
            Map<String, Object> body = holdingsBody(r.account);
            body.put("state", "ready");
            return ok(body);
        });
        on("POST /gms/wallet/scan-cnfts/ack", r -> {
            boolean debit = r.account.cardsScannedAt != null && r.num("scannedAt", -1) == r.account.cardsScannedAt && r.account.walletScans > 0
                    && !r.account.cardsScannedAt.equals(r.account.ackedScanAt);
            if (debit) { r.account.walletScans--; r.account.ackedScanAt = r.account.cardsScannedAt; }
            return ok(m("debited", debit));
        });
        on("POST /gms/wallet/game-cards", r -> {
            List<Object> tickers = new ArrayList<>();
            r.account.gameWallet.forEach((t, c) -> tickers.add(m("ticker", t, "count", c)));
            long cards = r.account.gameWallet.values().stream().mapToLong(Long::longValue).sum();
            return ok(m("paired", true, "tickers", tickers, "totals", m("cards", cards, "tickers", tickers.size()), "charged", false, "chargesLeft", r.account.walletScans));
        });
        on("GET /gms/tx/history", r -> ok(m("rows", r.account.txs, "totals", txTotals(r.account.txs))));
        on("GET /gms/tx/status/*", r -> {
            String sig = r.path.substring("/gms/tx/status/".length());
            return ok(m("status", chain.landed(sig) || paid.contains(sig) ? "confirmed" : "pending"));
        });
        on("POST /gms/tx/snipe-submitted", r -> {
            r.account.ammo = Math.max(0, r.account.ammo - r.num("ammoCost", 0));
            // A landed buy took the floor listing at its price: the row is confirmed with what was paid.
            boolean landed = chain.landed(r.str("txSignature"));
            long price = landed ? takeFloorListing(r.account, r.str("ticker")) : r.num("amountLamports", floorLamports(r.str("ticker")));
            recordTx(r.account, r.str("txSignature"), "tensor", "buy", r.str("ticker"), "SOL", price, landed ? "confirmed" : "pending");
            return ok(m("ok", true));
        });
        on("GET /gms/watcher/configs", r -> ok(m("configs", new ArrayList<>(r.account.watchers.values()))));
        on("POST /gms/watcher/config/upsert", r -> {
            r.account.watchers.put(r.str("bid_state_pda"), m("bid_state_pda", r.str("bid_state_pda"), "interval_minutes", r.num("interval_minutes", 60),
                    "enabled", r.body.getOrDefault("enabled", true), "selected_tickers", r.list("selected_tickers")));
            return ok(m("ok", true));
        });
        on("POST /gms/watcher/config/remove", r -> ok(m("removed", r.account.watchers.remove(r.str("bid_state_pda")) != null)));
        onOpen("GET /gms/mirror/poll", r -> {
            long now = System.currentTimeMillis();
            Map<String, Object> floors = new LinkedHashMap<>();
            for (Map<String, Object> c : seedList("cards")) {
                long floor = floorLamports((String) c.get("ticker"));
                floors.put((String) c.get("ticker"), m("floor_listing_lamports", floor, "floor_lamports", floor, "num_listed", listedCount((String) c.get("ticker")), "last_seen_at", now));
            }
            long since = Long.parseLong(r.query.getOrDefault("since", "0"));
            return ok(m("now", now, "next_since", now, "effective_since", since,
                    "wallet_present", r.account != null, "user_events", r.account == null ? List.of() : eventsSince(r.account, since), "ticker_floors", floors, "listings_delta", List.of()));
        });
    }

    private static List<Map<String, Object>> eventsSince(Account a, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : a.events) if ((long) e.get("ts") > since) out.add(e);
        return out;
    }

    /** The history's totals as the rows give them: per kind (shop in SOL or SKR, buy, sale, entry, reward) how many, and their lamports and SKR. */
    private static Map<String, Object> txTotals(List<Map<String, Object>> txs) {
        Map<String, Object> totals = new LinkedHashMap<>();
        for (String kind : new String[] {"shop_sol", "shop_skr", "buy", "sale", "entry", "reward"}) {
            long count = 0, lamports = 0;
            double skr = 0;
            for (Map<String, Object> tx : txs) {
                if (!kind.equals(String.valueOf(tx.get("txType")).toLowerCase())) continue;
                count++;
                if (tx.get("amountLamports") instanceof Number) lamports += ((Number) tx.get("amountLamports")).longValue();
                if (tx.get("amountSkr") instanceof Number) skr += ((Number) tx.get("amountSkr")).doubleValue();
            }
            totals.put(kind, m("count", count, "lamports", lamports, "skr", skr));
        }
        return totals;
    }

    private long listedCount(String ticker) {
        long n = 0;
        for (Account a : accounts.values()) for (Map<String, Object> l : a.listings.values()) if (ticker.equals(l.get("ticker"))) n++;
        return n;
    }

    private Reply ammo(Account a, long cost) {
        if (a.ammo < cost) return new Reply(402, m("error", "INSUFFICIENT_AMMO", "required", cost, "available", a.ammo), null);
        a.ammo -= cost;
        return null;
    }

    private Reply detectors(Account a, long cost) {
        if (a.detectors < cost) return new Reply(402, m("error", "INSUFFICIENT_DETECTORS", "required", cost), null);
        a.detectors -= cost;
        return null;
    }

    /** The mint of [a]'s [card] (a ticker, "#" and its copy): a digest of both, 32 bytes in base58 as a real mint. */
    private String mintOf(Account a, String card) {
        try {
            return Base58.encode(MessageDigest.getInstance("SHA-256").digest((a.wallet + "/" + card).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /**
     * The seller's card goes into the best bid at once (the stand-in doesn't wait for the signed
     * accept): the bid counts one more fill, the card moves to the bidder, and both wallets get
     * their mirror event.
     */
    private void fillBestBid(Account seller, String mint) {
        String ticker = tickerOfMint(seller, mint);
        Map.Entry<Account, Map<String, Object>> top = topBid(ticker, seller, null);
        if (top == null) return;
        Account bidder = top.getKey();
        Map<String, Object> bid = top.getValue();
        if (ticker == null && !firstTicker(bid).isEmpty()) ticker = firstTicker(bid); // a card of no known ticker is taken to be the bid's
        seller.listings.remove(mint);
        // The bidder's margin pays the card.
        margins.put(bidder.wallet, margin(bidder) - (long) bid.get("price_lamports"));
        long filled = ((Number) bid.get("filled_count")).longValue() + 1;
        bid.put("filled_count", filled);
        if (filled >= ((Number) bid.get("cap")).longValue()) bid.put("status", "filled");
        if (ticker != null) {
            seller.holdings.merge(ticker, -1L, Long::sum);
            bidder.holdings.merge(ticker, 1L, Long::sum);
        }
        long now = System.currentTimeMillis();
        Object price = bid.get("price_lamports");
        bidder.events.add(m("kind", "bid_filled", "ticker", ticker, "mint", mint, "price_lamports", price, "counterparty", seller.wallet, "ts", now, "sig", randomSignature()));
        seller.events.add(m("kind", "sold", "ticker", ticker, "mint", mint, "price_lamports", price, "counterparty", bidder.wallet, "ts", now, "sig", randomSignature()));
        recordTx(seller, randomSignature(), "tensor", "sale", ticker, "SOL", (Number) price, "confirmed");
    }

    /** The cheapest open listing of [ticker] across wallets, with its seller; null while none is listed. */
    private Map.Entry<Account, Map<String, Object>> floorListing(String ticker) {
        Map.Entry<Account, Map<String, Object>> floor = null;
        for (Account a : accounts.values()) for (Map<String, Object> l : a.listings.values()) {
            if (ticker.equals(l.get("ticker")) && (floor == null || price(l) < price(floor.getValue()))) floor = Map.entry(a, l);
        }
        return floor;
    }

    private static long price(Map<String, Object> listing) {
        return Long.parseLong((String) listing.get("price_lamports"));
    }

    /** A ticker's floor (lamports): its cheapest listing's price, the seed's card price while none is listed. */
    private long floorLamports(String ticker) {
        Map.Entry<Account, Map<String, Object>> floor = floorListing(ticker);
        return floor == null ? (long) (cardPriceSol(ticker) * LAMPORTS) : price(floor.getValue());
    }

    /** A snipe that landed buys the ticker's cheapest listing: the card moves from its seller to the buyer, and the seller's mirror reports the sale; its price, 0 with none listed. */
    private long takeFloorListing(Account buyer, String ticker) {
        Map.Entry<Account, Map<String, Object>> cheapest = floorListing(ticker);
        if (cheapest == null) return 0;
        Account seller = cheapest.getKey();
        Map<String, Object> floor = cheapest.getValue();
        seller.listings.remove((String) floor.get("mint"));
        seller.holdings.merge(ticker, -1L, Long::sum);
        buyer.holdings.merge(ticker, 1L, Long::sum);
        seller.events.add(m("kind", "sold", "ticker", ticker, "mint", floor.get("mint"), "price_lamports", price(floor),
                "counterparty", buyer.wallet, "ts", System.currentTimeMillis(), "sig", randomSignature()));
        recordTx(seller, randomSignature(), "tensor", "sale", ticker, "SOL", price(floor), "confirmed");
        return price(floor);
    }

    /** The best offer for a card of [ticker]: the highest open bid that would buy it, not [asker]'s own. */
    private Map<String, Object> bestBid(String ticker, Account asker) {
        Map.Entry<Account, Map<String, Object>> top = topBid(ticker, asker, null);
        if (top == null) return null;
        Map<String, Object> b = top.getValue();
        return m("source", b.get("mode"), "amount_lamports", b.get("price_lamports"), "quantity", b.get("cap"), "bid_owner", top.getKey().wallet);
    }

    /**
     * The highest open bid of another wallet than [asker] that buys a card of [ticker] (a bid on its collection, or a
     * trait bid naming it; a card of no known ticker, only a collection bid), or, with [rival] given, that competes
     * with that bid; of [mode] only when given.
     */
    private Map.Entry<Account, Map<String, Object>> topBid(String ticker, Account asker, Map<String, Object> rival, String... mode) {
        Map.Entry<Account, Map<String, Object>> top = null;
        for (Account a : accounts.values()) for (Map<String, Object> b : a.bids.values()) {
            boolean buys = rival != null ? competes(rival, b) : tickerCollection(ticker).equals(b.get("collection_mint")) && matches(b, ticker);
            if (a == asker || !"open".equals(b.get("status")) || !buys || (mode.length > 0 && !mode[0].equals(b.get("mode")))) continue;
            if (top == null || (long) b.get("price_lamports") > (long) top.getValue().get("price_lamports")) top = Map.entry(a, b);
        }
        return top;
    }

    /** A collection bid buys any card of its collection, a trait bid the tickers it names. */
    private static boolean matches(Map<String, Object> bid, String ticker) {
        return !"trait".equals(bid.get("mode")) || ((List<?>) bid.get("tickers")).contains(ticker);
    }

    /** Two bids compete when they are on the same collection and some card would fill either. */
    private static boolean competes(Map<String, Object> bid, Map<String, Object> other) {
        if (bid == other || !bid.get("collection_mint").equals(other.get("collection_mint"))) return false;
        if (!"trait".equals(bid.get("mode"))) return true;
        for (Object t : (List<?>) bid.get("tickers")) if (matches(other, String.valueOf(t))) return true;
        return false;
    }

    /** The collection a card belongs to. */
    private String tickerCollection(String ticker) {
        return (String) seedMap("collection").get("mint");
    }

    /** The card a mint of [a]'s is: a listed one's ticker, or the ticker of the held copy whose mint it is (sell-precheck's is copy 0); null for another mint. */
    private String tickerOfMint(Account a, String mint) {
        Map<String, Object> listing = a.listings.get(mint);
        if (listing != null) return (String) listing.get("ticker");
        for (Map<String, Object> c : seedList("cards")) for (long n = 0; n < a.holdings.getOrDefault((String) c.get("ticker"), 0L); n++) if (mintOf(a, c.get("ticker") + "#" + n).equals(mint)) return (String) c.get("ticker");
        return null;
    }

    private void registerTensorRoutes() {
        Map<String, Object> collection = seedMap("collection");
        on("GET /gms/tensor/collections", r -> {
            Map<String, Object> byTicker = new LinkedHashMap<>();
            for (Map<String, Object> c : seedList("cards")) byTicker.put((String) c.get("ticker"), collection.get("name"));
            return ok(m("collections", List.of(m("name", collection.get("name"), "mint", collection.get("mint"), "count", byTicker.size())),
                    "ticker_collection", byTicker, "as_of", System.currentTimeMillis(), "capabilities", m("collection_bids", true, "trait_bids", true)));
        });
        on("GET /gms/tensor/board", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : seedList("cards")) {
                String t = (String) c.get("ticker");
                rows.add(m("ticker", t, "current_power", last(c, "power"), "floor_lamports", floorLamports(t),
                        "num_listed", listedCount(t), "holdings_count", r.account.holdings.getOrDefault(t, 0L) + r.account.gameWallet.getOrDefault(t, 0L), "best_bid", bestBid(t, r.account), "lowest_bid", null));
            }
            return ok(m("sort", r.query.getOrDefault("sort", "buy"), "count", rows.size(), "as_of", System.currentTimeMillis(), "rows", rows));
        });
        on("GET /gms/tensor/listings", r -> ok(m("listings", new ArrayList<>(r.account.listings.values()))));
        on("GET /gms/tensor/listings/competing", r -> {
            String ticker = r.query.get("ticker");
            List<Object> top = new ArrayList<>();
            Map<String, Object> mine = null;
            for (Account a : accounts.values()) for (Map<String, Object> l : a.listings.values()) {
                if (!String.valueOf(ticker).equals(l.get("ticker"))) continue;
                Map<String, Object> row = m("ticker", ticker, "mint_pubkey", l.get("mint"), "price_lamports", Long.parseLong((String) l.get("price_lamports")),
                        "seller_pubkey", a.wallet, "observed_at", l.get("listed_at"), "last_seen_at", System.currentTimeMillis());
                top.add(row);
                if (a == r.account) mine = row;
            }
            // The cheapest listing first; my position is 1-based in that order.
            top.sort(Comparator.comparingLong(x -> (Long) ((Map<?, ?>) x).get("price_lamports")));
            return ok(m("top", top, "user_row", mine, "user_position", mine == null ? null : top.indexOf(mine) + 1, "ticker", ticker,
                    "total_count", top.size(), "n", 10, "as_of", System.currentTimeMillis()));
        });
        on("GET /gms/tensor/bids", r -> ok(m("bids", new ArrayList<>(r.account.bids.values()))));
        on("POST /gms/tensor/bids/reconcile", r -> ok(m("bids", new ArrayList<>(r.account.bids.values()))));
        on("GET /gms/tensor/balances", r -> ok(m("detectors", r.account.detectors, "ammo", r.account.ammo,
                "pricing", m("scanFastDetectors", 1, "scanFastMaxTickers", 3, "scanWideDetectors", 2, "scanCustomPerBlock", 3, "scanCustomPerBlockDetectors", 1, "snipeAmmo", 1),
                "walletSolLamports", chain.balance(r.account.wallet), "margin", m("exists", true, "pda", mintOf(r.account, "margin"), "totalLamports", margin(r.account),
                        "rentExemptBuffer", 0, "reservedLamports", reserved(r.account), "availableLamports", margin(r.account) - reserved(r.account)))));
        on("GET /gms/tensor/offer", r -> ok(m("best_bid", bestBid(tickerOfMint(r.account, r.query.get("mint")), r.account))));
        on("POST /gms/tensor/refresh", r -> ok(refreshStatus()));
        on("GET /gms/tensor/refresh/status", r -> ok(refreshStatus()));
        on("POST /gms/tensor/bid-build", r -> {
            List<String> tickers = strings(r.list("tickers"));
            if ("trait".equals(r.str("mode")) && tickers.isEmpty()) return err(400, "TRAIT_MODE_NO_TICKERS", "Pick at least one card.");
            if ("collection".equals(r.str("mode"))) {
                String named = r.str("collection");
                if (named != null && !named.equals(collection.get("name"))) return new Reply(400, m("error", "UNKNOWN_COLLECTION", "collection", named), null);
                // A collection bid that names no cards covers its collection's.
                if (tickers.isEmpty()) for (Map<String, Object> c : seedList("cards")) tickers.add((String) c.get("ticker"));
            }
            long escrow = (long) (r.dbl("price_sol", 0) * LAMPORTS) * r.num("cap", 1), deposit = Math.max(0, escrow - (margin(r.account) - reserved(r.account)));
            Reply refused = refuseMargin(r, escrow, deposit);
            if (refused != null) return refused;
            Reply no = ammo(r.account, 1);
            if (no != null) return no;
            long price = (long) (r.dbl("price_sol", 0) * LAMPORTS);
            long cap = r.num("cap", 1);
            String pda = randomSignature().substring(0, 44);
            r.account.bids.put(pda, m("bid_id", pda, "bid_state_pda", pda, "collection_mint", collection.get("mint"), "collection_label", collection.get("name"),
                    "mode", r.str("mode"), "tickers", tickers, "price_lamports", price, "cap", cap, "filled_count", 0, "escrow_lamports", price * cap,
                    "escrow_mode", "per_bid", "expires_at", null, "placed_at", System.currentTimeMillis() / 1000, "status", "open"));
            // The escrow is drawn from the wallet's margin; the transaction deposits what the margin was short of.
            margins.put(r.account.wallet, margin(r.account) + deposit);
            return ok(m("transaction", transferTx(r.account, deposit), "mode", r.str("mode"), "collection_mint", collection.get("mint"),
                    "collection_label", collection.get("name"), "price_lamports", price, "escrow_total_lamports", price * cap, "broker_fee_pct", 0,
                    "ix_count", 1, "ammo_deducted", 1, "auto_deposit_lamports", deposit, "auto_init_required", false, "bid_state_pdas", List.of(pda)));
        });
        on("POST /gms/tensor/bid-submitted", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid != null) bid.put("tx_signature", r.str("tx_signature"));
            return ok(m("ok", bid != null));
        });
        on("POST /gms/tensor/bid-check", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid == null) return err(404, "BID_NOT_FOUND", "No such bid.");
            Reply no = detectors(r.account, 1);
            if (no != null) return no;
            return ok(m("status", "ok", "matchable", listedCount(firstTicker(bid)) > 0, "listings_matched", listedCount(firstTicker(bid)),
                    "bid_price_lamports", bid.get("price_lamports"), "checked_at", System.currentTimeMillis(), "scans_deducted", 1));
        });
        on("POST /gms/tensor/bid-edit", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid == null) return err(404, "BID_NOT_FOUND", "No such bid.");
            if (!r.body.containsKey("price_sol") && !r.body.containsKey("cap") && !r.body.containsKey("expire_in_sec")) return err(400, "NOTHING_TO_EDIT", "Nothing changed.");
            long cap = r.num("cap", (long) bid.get("cap"));
            if (cap < (long) (int) (long) ((Number) bid.get("filled_count")).longValue()) {
                return new Reply(400, m("error", "QUANTITY_BELOW_FILLED", "current_filled", bid.get("filled_count"), "current_cap", bid.get("cap"), "requested_cap", cap), null);
            }
            Reply no = ammo(r.account, 1);
            if (no != null) return no;
            if (r.body.containsKey("price_sol")) bid.put("price_lamports", (long) (r.dbl("price_sol", 0) * LAMPORTS));
            bid.put("cap", cap);
            // The edit's transaction tops the escrow up to the new price times the new cap.
            long escrow = (long) bid.get("price_lamports") * cap, topUp = Math.max(0, escrow - ((Number) bid.get("escrow_lamports")).longValue());
            bid.put("escrow_lamports", Math.max(escrow, ((Number) bid.get("escrow_lamports")).longValue()));
            return ok(m("transaction", transferTx(r.account, topUp), "bid_state_pda", bid.get("bid_state_pda"), "bid_state", "open",
                    "price_lamports", bid.get("price_lamports"), "cap", cap, "ammo_deducted", 1));
        });
        on("POST /gms/tensor/bid-cancel", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid == null) return err(400, "INVALID_BID_STATE", "The bid is already gone.");
            return ok(m("transaction", transferTx(r.account, 0), "bid_state_pda", bid.get("bid_state_pda")));
        });
        on("POST /gms/tensor/bid-cancel-submitted", r -> {
            Map<String, Object> bid = r.account.bids.remove(r.str("bid_state_pda"));
            if (bid != null && ((Number) bid.get("filled_count")).longValue() == 0) r.account.ammo++;
            return ok(m("ammo_refunded", bid != null ? 1 : 0, "ammo_balance", r.account.ammo, "filled_count", bid == null ? 0 : bid.get("filled_count"), "registry_match", bid != null));
        });
        on("POST /gms/tensor/collection-floor-bid", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid == null) return err(404, "BID_NOT_FOUND", "No such bid.");
            // The highest bid of another wallet competing with this one, and the highest collection-wide one among them.
            Map.Entry<Account, Map<String, Object>> best = topBid(null, r.account, bid), floor = topBid(null, r.account, bid, "collection");
            return ok(m("highest_competing_lamports", best == null ? null : best.getValue().get("price_lamports"),
                    "floor_collection_bid", floor == null ? null : m("amount_lamports", floor.getValue().get("price_lamports"), "owner", floor.getKey().wallet)));
        });
        on("POST /gms/tensor/competing-trait-bids", r -> {
            Map<String, Object> bid = r.account.bids.get(r.str("bid_state_pda"));
            if (bid == null) return err(404, "BID_NOT_FOUND", "No such bid.");
            Reply no = detectors(r.account, 1);
            if (no != null) return no;
            List<Object> competing = new ArrayList<>(), floors = new ArrayList<>();
            for (Account a : accounts.values()) for (Map<String, Object> b : a.bids.values()) {
                if (a == r.account || !"open".equals(b.get("status")) || !competes(bid, b)) continue;
                competing.add(m("amount_lamports", b.get("price_lamports"), "owner", a.wallet, "quantity", b.get("cap"), "matching_tickers", b.get("tickers")));
                // The collection bids among them cover every ticker of the bid: its floor, highest first.
                if ("collection".equals(b.get("mode"))) floors.add(m("amount_lamports", b.get("price_lamports"), "owner", a.wallet, "quantity", b.get("cap")));
            }
            floors.sort(Comparator.comparingLong(x -> -((Number) ((Map<?, ?>) x).get("amount_lamports")).longValue()));
            // The highest competing bid, which the bid watcher compares between its checks.
            Object highest = competing.stream().map(c -> ((Number) ((Map<?, ?>) c).get("amount_lamports")).longValue()).max(Long::compare).orElse(null);
            return ok(m("status", "ok", "bid_tickers", bid.get("tickers"), "user_bid_price_lamports", bid.get("price_lamports"), "competing_count", competing.size(),
                    "highest_competing_lamports", highest,
                    "competing_bids", competing, "floor_collection_bids", floors, "per_ticker_summary", List.of(), "ticker_count", ((List<?>) bid.get("tickers")).size(),
                    "checked_at", System.currentTimeMillis(), "scans_deducted", 1, "bid_cap", bid.get("cap"), "bid_filled_count", bid.get("filled_count"),
                    "bid_remaining", ((Number) bid.get("cap")).longValue() - ((Number) bid.get("filled_count")).longValue(), "bid_status", bid.get("status")));
        });
        on("POST /gms/tensor/list-precheck", r -> {
            String ticker = r.str("ticker");
            if (r.account.holdings.getOrDefault(ticker, 0L) <= 0) return new Reply(422, m("error", "WITHDRAW_NEEDED", "ticker", ticker, "message", "You hold no " + ticker + " card."), null);
            long floor = floorLamports(ticker);
            long proposed = (long) (r.dbl("price_sol", 0) * LAMPORTS);
            Map<String, Object> best = bestBid(ticker, r.account);
            return ok(m("ticker", ticker, "mint", mintOf(r.account, ticker + "#0"), "floor_lamports", floor, "floor_source", "stand-in",
                    "best_bid_lamports", best == null ? null : best.get("amount_lamports"), "proposed_lamports", proposed,
                    "below_floor_pct", floor > 0 && proposed < floor ? (floor - proposed) * 100.0 / floor : null,
                    "instant_fill_risk", best != null && proposed <= (long) best.get("amount_lamports"), "bid_check_degraded", false));
        });
        on("POST /gms/tensor/list-build", r -> {
            String ticker = r.str("ticker");
            long owned = r.account.holdings.getOrDefault(ticker, 0L);
            if (owned <= 0) return err(400, "NOT_OWNED", "You hold no " + ticker + " card.");
            long listed = r.account.listings.values().stream().filter(l -> ticker.equals(l.get("ticker"))).count();
            if (listed >= owned) return new Reply(400, m("error", "ALL_LISTED", "ticker", ticker, "owned_count", owned), null);
            double price = r.dbl("price_sol", 0);
            if (price <= 0) return err(400, "INVALID_PRICE", "Price must be above zero.");
            // The first copy of the ticker not listed.
            int copy = 0;
            while (r.account.listings.containsKey(mintOf(r.account, ticker + "#" + copy))) copy++;
            String mint = mintOf(r.account, ticker + "#" + copy);
            return ok(m("transaction", transferTx(r.account, 0), "mint", mint, "ticker", ticker, "price_sol", price, "price_lamports", (long) (price * LAMPORTS),
                    "expires_at", null, "expire_in_days", r.num("expire_in_days", 0), "ix_count", 1));
        });
        on("POST /gms/tensor/list-confirmed", r -> {
            String mint = r.str("mint");
            r.account.listings.put(mint, m("mint", mint, "ticker", r.str("ticker"), "collection", collection.get("name"), "price_lamports", r.str("price_lamports"),
                    "price_all_in_lamports", r.str("price_lamports"), "listed_at", System.currentTimeMillis(), "tx_signature", r.str("signature")));
            return ok(m("ok", true));
        });
        on("POST /gms/tensor/list-edit", r -> {
            Map<String, Object> l = r.account.listings.get(r.str("mint"));
            if (l == null) return err(404, "NOT_LISTED", "That card is not listed.");
            double price = r.dbl("price_sol", 0);
            if (price <= 0) return err(400, "INVALID_PRICE", "Price must be above zero.");
            return ok(m("transaction", transferTx(r.account, 0), "mint", r.str("mint"), "price_sol", price));
        });
        on("POST /gms/tensor/list-edit-batch", r -> {
            List<Object> edits = r.list("edits"), out = new ArrayList<>(), skipped = new ArrayList<>();
            if (edits.size() > 5) return new Reply(400, m("error", "TOO_MANY_EDITS", "max", 5), null);
            for (Object o : edits) {
                @SuppressWarnings("unchecked") Map<String, Object> e = (Map<String, Object>) o;
                Map<String, Object> l = r.account.listings.get(String.valueOf(e.get("mint")));
                if (l == null) skipped.add(m("mint", e.get("mint"), "reason", "NOT_LISTED"));
                else out.add(m("mint", e.get("mint"), "ticker", l.get("ticker"), "current_price_lamports", l.get("price_lamports"),
                        "competing_price_lamports", l.get("price_lamports"), "new_price_lamports", String.valueOf(e.get("new_price_lamports"))));
            }
            if (out.isEmpty()) return new Reply(400, m("error", "NO_VIABLE_EDITS", "skipped", skipped), null);
            return ok(m("transaction", transferTx(r.account, 0), "edits", out, "skipped", skipped, "tx_size_bytes", 300, "ix_count", out.size(), "max_per_batch", 5));
        });
        on("POST /gms/tensor/list-edit-confirmed", r -> {
            for (Object o : r.list("edits")) {
                @SuppressWarnings("unchecked") Map<String, Object> e = (Map<String, Object>) o;
                Map<String, Object> l = r.account.listings.get(String.valueOf(e.get("mint")));
                if (l != null) l.put("price_lamports", String.valueOf(e.get("new_price_lamports")));
            }
            return ok(m("ok", true));
        });
        on("POST /gms/tensor/delist-build", r -> {
            String mint = r.str("mint");
            if (!r.account.listings.containsKey(mint)) return err(404, "NOT_LISTED", "That card is not listed.");
            // The delist's own transaction (to the listing's escrow, here a fresh address); the listing goes once it lands.
            byte[] tx = chain.transferTransaction(r.account.wallet, randomSignature().substring(0, 44), 0);
            chain.onLand(tx, () -> r.account.listings.remove(mint));
            return ok(m("transaction", Base64.getEncoder().encodeToString(tx), "mint", mint));
        });
        on("POST /gms/tensor/listing-check", r -> {
            Reply no = detectors(r.account, 1);
            if (no != null) return no;
            Map<String, Object> best = bestBid(tickerOfMint(r.account, r.str("mint")), r.account);
            return ok(m("status", "active", "mint", r.str("mint"), "has_offer", best != null, "best_bid_lamports", best == null ? null : best.get("amount_lamports"),
                    "bidder", best == null ? null : best.get("bid_owner"), "winner_has_broker", false, "scans_deducted", 1, "checked_at", System.currentTimeMillis() / 1000));
        });
        on("POST /gms/tensor/listing-accept-build", r -> {
            Map<String, Object> best = bestBid(tickerOfMint(r.account, r.str("mint")), r.account);
            if (best == null) return new Reply(410, m("error", "CHECK_STALE", "message", "The offer is gone."), null);
            // A listed card is delisted first: its delist comes back beside the accept (the two-step sell).
            boolean listed = r.account.listings.containsKey(r.str("mint"));
            fillBestBid(r.account, r.str("mint"));
            return ok(m("transaction", transferTx(r.account, 0), "is_listed", listed, "delist_transaction", listed ? delistTx(r.account) : null, "mint", r.str("mint"),
                    "min_price_lamports", best.get("amount_lamports"), "ix_count", 1));
        });
        on("POST /gms/tensor/sell-precheck", r -> {
            String ticker = r.str("ticker");
            if (r.account.holdings.getOrDefault(ticker, 0L) <= 0 && r.account.gameWallet.getOrDefault(ticker, 0L) > 0) {
                return ok(m("action", "withdraw_needed", "ticker", ticker, "message", "Your " + ticker + " card is in your gib.meme game wallet: withdraw it to this wallet first."));
            }
            if (r.account.holdings.getOrDefault(ticker, 0L) <= 0) return ok(m("action", "not_owned", "ticker", ticker, "message", "You hold no " + ticker + " card."));
            return ok(m("action", "mint_resolved", "ticker", ticker, "mint", mintOf(r.account, ticker + "#0")));
        });
        on("POST /gms/tensor/snipe-quote", r -> {
            String ticker = r.str("ticker");
            long listed = listedCount(ticker);
            if (listed == 0) return ok(m("ticker", ticker, "available", false, "reason", "UNAVAILABLE"));
            return ok(m("ticker", ticker, "available", true, "num_listed_heuristic", listed, "floor_lamports", floorLamports(ticker),
                    "ammo_cost", 1, "ammo_balance", r.account.ammo, "sufficient_ammo", r.account.ammo >= 1, "estimated_royalty_pct", 5.0));
        });
        on("POST /gms/tensor/snipe-build", r -> {
            String ticker = r.str("ticker");
            Map.Entry<Account, Map<String, Object>> floor = floorListing(ticker);
            if (floor == null) return err(404, "UNAVAILABLE", "Nothing listed.");
            // The buy pays the cheapest listing's price to its seller.
            byte[] tx = chain.transferTransaction(r.account.wallet, floor.getKey().wallet, price(floor.getValue()));
            return ok(m("ticker", ticker, "collection_mint", collection.get("mint"), "transaction", Base64.getEncoder().encodeToString(tx), "ammo_balance", r.account.ammo));
        });
    }

    /** Each wallet's bidding margin (lamports), which its bids' escrow draws on; a new wallet's starts at the seed's amount. */
    private final Map<String, Long> margins = new ConcurrentHashMap<>();

    private long margin(Account a) {
        return margins.computeIfAbsent(a.wallet, w -> seedNum(seed, "bidMarginLamports"));
    }

    /** What the wallet's open bids hold of its margin: each one's price for the cards it may still buy. */
    private static long reserved(Account a) {
        long held = 0;
        for (Map<String, Object> b : a.bids.values()) {
            if ("open".equals(b.get("status"))) held += (long) b.get("price_lamports") * (((Number) b.get("cap")).longValue() - ((Number) b.get("filled_count")).longValue());
        }
        return held;
    }

    /**
     * A bid whose [escrow] the margin is short of by [deposit]: refused with the figures unless an auto-deposit is
     * asked, and refused with a message when the wallet can't pay the deposit.
     */
    private Reply refuseMargin(Req r, long escrow, long deposit) {
        if (deposit == 0) return null;
        if (!Boolean.TRUE.equals(r.body.get("auto_deposit"))) return new Reply(402, m("error", "INSUFFICIENT_MARGIN", "required_lamports", escrow,
                "available_lamports", escrow - deposit, "shortfall_lamports", deposit, "margin_exists", true), null);
        long balance = chain.balance(r.account.wallet);
        if (balance >= deposit) return null;
        return err(402, "INSUFFICIENT_FUNDS", String.format(java.util.Locale.ROOT, "Your wallet can't pay for this bid: it needs %.4f SOL more in its bidding margin and holds %.4f SOL.",
                deposit / (double) LAMPORTS, balance / (double) LAMPORTS));
    }

    private static String firstTicker(Map<String, Object> bid) {
        List<?> t = (List<?>) bid.get("tickers");
        return t.isEmpty() ? "" : String.valueOf(t.get(0));
    }

    private Map<String, Object> refreshStatus() {
        int n = seedList("cards").size();
        return m("job_id", "stand-in", "state", "done", "collections_done", 1, "collections_total", 1, "pages_fetched", 1,
                "listings_upserted", n, "rows_marked_stale", 0, "elapsed_ms", 0);
    }

    private void registerSwapRoutes() {
        on("GET /gms/tokenswap/tokens", r -> ok(m("enabled", true, "feeBps", 50, "maxPriceImpactPct", 5.0, "priorityFeeMinLamports", 5000,
                "priorityFeeMaxLamports", 1000000, "pairingCurrencies", List.of(m("ticker", "SOL", "mint", "So11111111111111111111111111111111111111112", "decimals", 9),
                        m("ticker", skr().get("ticker"), "mint", skr().get("mint"), "decimals", skr().get("decimals"))),
                "solUsd", seed.get("solUsd"), "solHistory", List.of(), "tokens", seed.get("tokens"))));
        on("POST /gms/tokenswap/quote", r -> {
            String in = r.str("inputTicker"), out = r.str("outputTicker");
            if (in == null || in.equals(out)) return ok(m("ok", false, "reason", "SAME_MINT", "detail", ""));
            String amount = r.str("amount");
            if (amount == null || amount.isEmpty() || !amount.matches("\\d+")) return ok(m("ok", false, "reason", "BAD_AMOUNT", "detail", ""));
            long attempt = RANDOM.nextLong() & Long.MAX_VALUE;
            long inAmount = Long.parseLong(amount);
            Map<String, Object> quote = m("inputTicker", in, "outputTicker", out, "tokenForToken", !in.equals("SOL") && !out.equals("SOL"),
                    "inAmount", amount, "outAmount", String.valueOf(inAmount * 99 / 100), "priceImpactPct", 0.1, "router", "stand-in");
            r.account.swaps.put(attempt, quote);
            boolean build = Boolean.TRUE.equals(r.body.get("build"));
            return ok(m("ok", true, "nominalAmount", false, "attemptId", attempt, "built", build, "transaction", build ? transferTx(r.account, in.equals("SOL") ? inAmount : 0) : null,
                    "quote", quote, "costs", m("feeBps", 50, "signatureFeeLamports", 5000, "priorityFeeLamports", r.num("priorityFeeLamports", 5000), "rentFeeLamports", 0)));
        });
        on("POST /gms/tokenswap/execute", r -> {
            Map<String, Object> quote = r.account.swaps.remove(r.num("attemptId", -1));
            if (quote == null) return ok(m("ok", false, "reason", "EXECUTE_FAILED", "detail", "Unknown attempt."));
            String in = (String) quote.get("inputTicker"), out = (String) quote.get("outputTicker");
            long inAmount = Long.parseLong((String) quote.get("inAmount")), outAmount = Long.parseLong((String) quote.get("outAmount"));
            // A token paid in beyond what the wallet holds is refused as the chain refuses SOL beyond its balance.
            if (!in.equals("SOL") && chain.tokenRaw(r.account.wallet, swapMint(in)) < inAmount) throw new SolanaChain.RpcError(-32002, "Transaction simulation failed: insufficient funds");
            String sig = chain.send(Base64.getDecoder().decode(String.valueOf(r.str("signedTransaction"))));
            // The quoted output goes to the wallet's account of that token; a token paid in leaves its account (SOL went with the transfer).
            chain.creditToken(r.account.wallet, swapMint(out), outAmount);
            if (!in.equals("SOL")) chain.creditToken(r.account.wallet, swapMint(in), -inAmount);
            // The row's amount is the swap's SOL or SKR side: what was paid in, else what came out.
            String side = in.equals("SOL") || in.equals("SKR") ? in : out;
            long raw = side.equals(in) ? inAmount : outAmount;
            recordTx(r.account, sig, "swap", "swap", side, side.equals("SKR") ? (Number) (raw / Math.pow(10, ((Number) skr().get("decimals")).intValue())) : raw, "confirmed");
            return ok(m("ok", true, "signature", sig, "alreadyLanded", false));
        });
    }

    /** The mint of a swap's token by its ticker: SOL's, SKR's or a catalog token's. */
    private String swapMint(String ticker) {
        if (ticker.equals("SOL")) return SolanaChain.SOL_MINT;
        if (ticker.equals(skr().get("ticker"))) return (String) skr().get("mint");
        for (Map<String, Object> t : tokens()) if (ticker.equals(t.get("ticker"))) return (String) t.get("mint");
        throw new IllegalArgumentException("Unknown token " + ticker);
    }

    /** The windows' starts are fixed from the stand-in's start on, as a server's are between rollovers. */
    private final long windowOrigin = System.currentTimeMillis();

    private Map<String, Object> window(String which) {
        Map<String, Object> t = seedMap("tournament");
        long interval = seedNum(t, "roundIntervalSec") * 1000;
        long now = System.currentTimeMillis();
        long start = which.equals("current") ? windowOrigin - interval : windowOrigin + interval;
        return m("started_at", which.equals("current") ? start : null, "starts_at", start, "entry_deadline_at", start - interval / 2,
                "next_round_at", which.equals("current") ? now + interval : start, "round", which.equals("current") ? 1 : 0, "round_true", which.equals("current") ? 1 : 0,
                "round_interval_sec", t.get("roundIntervalSec"), "ffyl_round_interval_sec", t.get("roundIntervalSec"),
                "alive_players", players(which), "registered_players", players(which), "name", t.get("name") + (which.equals("current") ? "" : " (next)"),
                "phase", which.equals("current") ? "running" : "starting");
    }

    private long players(String which) {
        return accounts.values().stream().filter(a -> !a.entries.getOrDefault(which, List.of()).isEmpty()).count();
    }

    private List<Map<String, Object>> allEntries(String which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : accounts.values()) out.addAll(a.entries.getOrDefault(which, List.of()));
        return out;
    }

    private Reply checkTrio(List<String> tickers, Account a) {
        if (tickers.size() != 3 || new HashSet<>(tickers).size() != 3) return err(400, "BAD_TRIO", "A deck is three different cards.");
        for (String t : tickers) {
            if (a.holdings.getOrDefault(t, 0L) <= 0) return new Reply(200, m("status", "CARDS_NOT_OWNED",
                    "conflicts", List.of(m("ticker", t, "needed", 1, "owned", a.holdings.getOrDefault(t, 0L))), "detail", "You hold no " + t + " card."), null);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<List<String>> decks(Req r) {
        List<List<String>> decks = new ArrayList<>();
        for (Object o : r.list("decks")) decks.add(strings((List<Object>) ((Map<String, Object>) o).get("tickers")));
        return decks;
    }

    private void registerTournamentRoutes() {
        Map<String, Object> t = seedMap("tournament");
        long fee = seedNum(t, "entryFeeLamports");
        onOpen("GET /gms/tournament/window", r -> ok(m("current", window("current"), "upcoming", window("upcoming"), "scraped_at", System.currentTimeMillis(), "scrape_status", "ok")));
        onOpen("GET /gms/tournament/entries", r -> {
            String which = r.query.getOrDefault("window", "upcoming");
            List<Map<String, Object>> mine = r.account == null ? List.of() : r.account.entries.getOrDefault(which, List.of());
            return ok(m("entries", mine, "bracket", m("alive", allEntries(which).size(), "total", allEntries(which).size())));
        });
        onOpen("POST /gms/tournament/enter", r -> {
            if (r.account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
            String which = r.str("window") == null ? "upcoming" : r.str("window");
            if (!which.equals("upcoming")) return err(409, "WINDOW_LOCKED", "Entries are open for the upcoming tournament only.");
            List<String> tickers = strings(r.list("tickers"));
            Reply bad = checkTrio(tickers, r.account);
            if (bad != null) return bad.status == 200 ? err(400, "BAD_TRIO", "You do not hold those cards.") : bad;
            List<Map<String, Object>> list = r.account.entries.computeIfAbsent(which, k -> new ArrayList<>());
            if (list.size() >= seedNum(t, "entryCap")) return err(409, "ENTRY_CAP_REACHED", "No more decks for this tournament.");
            Map<String, Object> entry = m("id", nextEntryId++, "tickers", tickers, "submitted_at", System.currentTimeMillis(), "tx_signature", r.str("tx_signature"));
            list.add(entry);
            return ok(m("entry", entry));
        });
        onOpen("DELETE /gms/tournament/entry/*", r -> {
            if (r.account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
            long id = Long.parseLong(r.path.substring("/gms/tournament/entry/".length()));
            for (List<Map<String, Object>> l : r.account.entries.values()) if (l.removeIf(e -> ((Number) e.get("id")).longValue() == id)) return ok(m("ok", true));
            return err(404, "ENTRY_NOT_FOUND", "No such entry.");
        });
        onOpen("GET /gms/tournament/entries/config", r -> ok(m("brokerFeeEnabled", true, "feeDisclosureVisible", true, "brokerFeeLamports", t.get("brokerFeeLamports"),
                "feeDisclosureTitle", "Fees", "feeDisclosureBody", "Each deck pays the entry fee and a broker fee.", "entryFeeLamports", fee)));
        on("POST /gms/tournament/entries/counts", r -> {
            List<String> tickers = strings(r.list("tickers"));
            String which = r.str("window") == null ? "upcoming" : r.str("window");
            long count = 0, last = 0;
            Set<String> wallets = new HashSet<>();
            for (Account a : accounts.values()) for (Map<String, Object> e : a.entries.getOrDefault(which, List.of())) {
                @SuppressWarnings("unchecked") List<String> et = (List<String>) e.get("tickers");
                if (et.containsAll(tickers)) { count++; wallets.add(a.wallet); last = Math.max(last, ((Number) e.get("submitted_at")).longValue()); }
            }
            return ok(m("count", count, "distinctWallets", wallets.size(), "lastEntryMs", last, "registryPda", treasury(), "status", "OK",
                    "totalEntries", allEntries(which).size(), "predictedRoundCount", t.get("totalRounds")));
        });
        on("POST /gms/tournament/entries/scan", r -> {
            String which = r.str("window") == null ? "current" : r.str("window");
            Map<String, Object> found = new LinkedHashMap<>();
            for (Account a : accounts.values()) for (Map<String, Object> e : a.entries.getOrDefault(which, List.of())) {
                for (Object tk : (List<?>) e.get("tickers")) {
                    @SuppressWarnings("unchecked") List<Object> l = (List<Object>) found.computeIfAbsent(String.valueOf(tk), k -> new ArrayList<>());
                    // blockTime in epoch seconds, as Solana gives it.
                    l.add(m("wallet", a.wallet, "sig", e.get("tx_signature"), "blockTime", ((Number) e.get("submitted_at")).longValue() / 1000));
                }
            }
            return ok(m("entries", found, "scannedTournament", m("name", t.get("name"), "windowFromMs", 0, "windowToMs", System.currentTimeMillis()),
                    "stats", m("heliusCalls", 0, "scanned", allEntries(which).size(), "matched", found.size(), "registryPda", treasury(), "newRows", 0)));
        });
        on("POST /gms/tournament/build-ffyl-enter-tx", r -> {
            List<List<String>> decks = decks(r);
            if (decks.isEmpty()) return err(400, "BAD_DECKS", "No decks.");
            for (List<String> d : decks) { Reply bad = checkTrio(d, r.account); if (bad != null) return bad; }
            long total = fee * decks.size();
            String currency = r.str("payCurrency") == null ? "SOL" : r.str("payCurrency");
            if (currency.equals("SOL") && chain.balance(r.account.wallet) < total) return ok(m("status", "INSUFFICIENT_SOL", "detail", "Not enough SOL."));
            double rate = ((Number) seed.get("solToSkr")).doubleValue();
            return ok(m("status", "READY", "txB64", transferTx(r.account, total), "windowAnchor", window("upcoming").get("starts_at"), "tournamentName", t.get("name"),
                    "deckCount", decks.size(), "entryFeeLamports", fee, "totalLamports", total, "payCurrency", currency,
                    "skrAmountRaw", String.valueOf((long) (total / (double) LAMPORTS * rate * 1_000_000)), "solToSkr", rate));
        });
        on("POST /gms/tournament/verify-ffyl-enter-tx", r -> {
            String sig = r.str("txSignature");
            if (sig == null || sig.isEmpty()) return err(400, "INVALID_TX_SIG", "txSignature is required");
            List<List<String>> decks = decks(r);
            if (!paid.contains(sig)) return ok(m("pending", true, "deckCount", decks.size()));
            List<Map<String, Object>> list = r.account.entries.computeIfAbsent("upcoming", k -> new ArrayList<>());
            boolean already = list.stream().anyMatch(e -> sig.equals(e.get("tx_signature")));
            if (!already) {
                for (List<String> d : decks) list.add(m("id", nextEntryId++, "tickers", d, "submitted_at", System.currentTimeMillis(), "tx_signature", sig));
                boolean skr = "SKR".equals(r.str("payCurrency"));
                double rate = ((Number) seed.get("solToSkr")).doubleValue();
                recordTx(r.account, sig, "tournament", "entry", skr ? "SKR" : "SOL", skr ? (Number) (fee * decks.size() / (double) LAMPORTS * rate) : fee * decks.size(), "confirmed");
            }
            return ok(m("pending", false, "deckCount", decks.size(), "alreadyRecorded", already));
        });
        on("GET /gms/tournament/ffyl-pay-options", r -> ok(m("rateOk", true, "solToSkr", seed.get("solToSkr"), "skrAccountExists", chain.skrRaw(r.account.wallet) > 0,
                "skrBalanceRaw", String.valueOf(chain.skrRaw(r.account.wallet)), "ataRentLamports", "2039280", "ataRentSkrRaw", "0", "skrSpreadBps", 100, "skrAccountMaxShareBps", 10000)));
        on("GET /gms/tournament/ffyl-claim-summary", r -> {
            long unclaimed = rewardSum(r.account, "unclaimedLamports");
            return ok(m("rows", r.account.rewards, "totalUnclaimedLamports", unclaimed, "totalClaimedLamports", rewardSum(r.account, "claimedLamports"), "claimable", unclaimed > 0, "skrRefund", null));
        });
        on("POST /gms/tournament/build-ffyl-claim-tx", r -> {
            List<Object> ids = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> w : r.account.rewards) if ((long) w.get("unclaimedLamports") > 0) { ids.add(w.get("deckId")); total += (long) w.get("unclaimedLamports"); }
            if (ids.isEmpty()) return ok(m("status", "NOTHING_TO_CLAIM", "detail", "No rewards to claim yet."));
            // The wallet signs as fee payer; the payout itself is made on verify.
            return ok(m("status", "READY", "txB64", transferTx(r.account, 0), "deckIds", ids, "totalLamports", total, "refundDeckIds", List.of(),
                    "payCurrency", r.str("payCurrency") == null ? "SOL" : r.str("payCurrency"), "ataCreate", false));
        });
        on("POST /gms/tournament/verify-ffyl-claim-tx", r -> {
            String sig = r.str("txSignature");
            if (sig == null || sig.isEmpty()) return err(400, "INVALID_TX_SIG", "txSignature is required");
            boolean already = r.account.txs.stream().anyMatch(x -> sig.equals(x.get("txSignature")));
            if (!already && !chain.landed(sig)) return err(409, "TX_NOT_CONFIRMED", "The claim transaction has not landed.");
            Set<Object> ids = new HashSet<>();
            for (Object o : r.list("deckIds")) ids.add(((Number) o).longValue());
            int marked = 0;
            long lamports = 0;
            for (Map<String, Object> w : r.account.rewards) {
                long owed = (long) w.get("unclaimedLamports");
                if (!ids.contains(w.get("deckId")) || owed == 0) continue;
                w.put("unclaimedLamports", 0L); w.put("claimedLamports", owed); w.put("claimed", true);
                marked++;
                lamports += owed;
            }
            if (!already && marked == 0) return err(400, "BAD_DECK_IDS", "No claim was built for these decks.");
            if (!already) { chain.credit(r.account.wallet, lamports); recordTx(r.account, sig, "tournament", "reward", "SOL", lamports, "confirmed"); }
            return ok(m("marked", marked, "lamports", lamports, "alreadyRecorded", already));
        });
        on("GET /gms/gmst/state", r -> ok(withAnnouncement(gmstState(r.account, r.query.getOrDefault("track", "current")))));
        on("GET /gms/gmst/pairings", r -> {
            List<Object> decks = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> e : r.account.entries.getOrDefault(r.query.getOrDefault("track", "current"), List.of())) {
                List<Object> cards = new ArrayList<>();
                double power = 0;
                for (Object tk : (List<?>) e.get("tickers")) { double p = cardPower(String.valueOf(tk)); power += p; cards.add(m("ticker", tk, "power", p, "iconUrl", "")); }
                decks.add(m("deckIndex", i++, "verdict", "starting", "rewardLamports", 0, "mine", m("owner", r.account.wallet, "power", power, "cards", cards), "opponent", null));
            }
            return ok(m("round", Long.parseLong(r.query.getOrDefault("round", "1")), "decks", decks));
        });
    }

    private Map<String, Object> gmstState(Account me, String track) {
        Map<String, Object> t = seedMap("tournament");
        Map<String, Object> w = window(track);
        List<Map<String, Object>> all = allEntries(track);
        int mine = me.entries.getOrDefault(track, List.of()).size();
        Map<String, Object> standings = standings(me);
        return m("version", 1, "status", "ok", "season", null,
                "tournament", m("id", track.equals("current") ? 1 : 2, "name", w.get("name"), "phase", w.get("phase"), "round", w.get("round"), "maxViewableRound", w.get("round"),
                        "maxBattlesRound", w.get("round"), "totalRounds", t.get("totalRounds"), "nextRoundAt", w.get("next_round_at"), "roundIntervalSec", t.get("roundIntervalSec"),
                        "progressPermille", 0, "startsAt", w.get("starts_at"), "entryDeadlineAt", w.get("entry_deadline_at")),
                "decks", m("total", all.size(), "alive", all.size(), "dead", 0, "mineAlive", mine, "mineTotal", mine),
                "prizes", m("locked", false, "lockedAt", null, "entriesCounted", all.size(), "poolLamports", paidFees(all), "rows", prizeRows(me, track)),
                "leaderboardHead", standings.get("rows"), "me", standings.get("me"),
                "myTotals", m("wonTotal", 0, "lostTotal", 0, "rewardTotalLamports", rewardSum(me, "unclaimedLamports") + rewardSum(me, "claimedLamports"),
                        "unclaimedLamports", rewardSum(me, "unclaimedLamports"), "claimedLamports", rewardSum(me, "claimedLamports"),
                        "entryFeesPaidLamports", paidFees(me.entries.getOrDefault(track, List.of()))),
                "playersTotal", m("players", players(track), "decks", all.size(), "score", 0, "playersAlive", players(track), "decksAlive", all.size()),
                "roundParticipation", List.of(), "roundMarks", List.of());
    }

    /** The entry fees of the paid ones of [entries]. */
    private long paidFees(List<Map<String, Object>> entries) {
        return entries.stream().filter(e -> paid.contains(String.valueOf(e.get("tx_signature")))).count() * seedNum(seedMap("tournament"), "entryFeeLamports");
    }

    /** The sum of one amount ([key]: unclaimed or claimed lamports) over [a]'s reward rows. */
    private static long rewardSum(Account a, String key) {
        return a.rewards.stream().mapToLong(w -> (long) w.get(key)).sum();
    }

    /**
     * The prize table of a track: a row per round, then the runner-up and the champion. The stand-in's own split of the
     * pool (the paid entries' fees): half goes to the rounds, evenly, each round's share split among the decks alive in
     * it (no deck is knocked out here); of the other half, a third to the runner-up and the rest to the champion.
     */
    private List<Object> prizeRows(Account me, String track) {
        Map<String, Object> t = seedMap("tournament"), w = window(track);
        int rounds = ((Number) t.get("totalRounds")).intValue(), current = ((Number) w.get("round")).intValue();
        long interval = seedNum(t, "roundIntervalSec") * 1000, start = (long) w.get("starts_at");
        List<Map<String, Object>> all = allEntries(track);
        long pool = paidFees(all), roundPool = pool / 2 / rounds, finals = pool - roundPool * rounds;
        boolean entered = !me.entries.getOrDefault(track, List.of()).isEmpty();
        List<Object> rows = new ArrayList<>();
        for (int n = 1; n <= rounds; n++) {
            long starts = start + (n - 1) * interval;
            rows.add(m("round", n, "role", "round", "lamports", all.isEmpty() ? 0 : roundPool / all.size(), "reachedByMe", entered && n <= current,
                    "decks", all.size(), "byes", all.size() % 2, "roundPoolLamports", roundPool, "startsAt", starts, "endedAt", n < current ? starts + interval : null));
        }
        long end = start + rounds * interval;
        rows.add(m("round", rounds, "role", "runner_up", "lamports", finals / 3, "reachedByMe", false, "decks", 2, "byes", 0, "roundPoolLamports", 0, "startsAt", end, "endedAt", null));
        rows.add(m("round", rounds, "role", "champion", "lamports", finals - finals / 3, "reachedByMe", false, "decks", 1, "byes", 0, "roundPoolLamports", 0, "startsAt", end, "endedAt", null));
        return rows;
    }

    /** A tournament state with the announcement, once one was made ({@link #announce}). */
    private Map<String, Object> withAnnouncement(Map<String, Object> state) {
        if (announced != null) state.put("announced", announced);
        return state;
    }

    private void registerAdminRoutes() {
        onOpen("POST /gms/admin/exec", r -> {
            if (r.account == null) return err(401, "NOT_AUTHENTICATED", "Sign in again.");
            String op = r.str("op");
            if ("list".equals(op)) {
                List<Object> wallets = new ArrayList<>();
                List<Account> all = new ArrayList<>(accounts.values());
                long offset = r.num("offset", 0), limit = r.num("limit", 10);
                for (int i = (int) offset; i < all.size() && i < offset + limit; i++) {
                    Account a = all.get(i);
                    wallets.add(m("wallet", a.wallet, "tier", a.tier, "username", a.username, "display_identity", a.displayIdentity, "ammo", a.ammo,
                            "tensor", a.detectors, "owned", a.walletScans, "oracle_seconds", a.oracleSeconds, "oracle_minutes", a.oracleSeconds / 60,
                            "oracle_active", a.oracleStartedAt >= 0, "sol_credit", 0, "banned", a.banned != null));
                }
                return ok(m("ok", true, "hasMore", offset + limit < all.size(), "wallets", wallets));
            }
            // The dev tools send the target wallet lowercased: it is matched without regard to case.
            Account a = accounts.values().stream().filter(x -> x.wallet.equalsIgnoreCase(String.valueOf(r.str("wallet")))).findFirst().orElse(null);
            if (a == null) return ok(m("ok", false, "error", "UNKNOWN_WALLET", "op", op));
            if ("txlog".equals(op)) {
                List<Object> txs = new ArrayList<>();
                for (Map<String, Object> tx : a.txs) txs.add(m("tx_signature", tx.get("txSignature"), "type", tx.get("txType"), "created_at", tx.get("createdAt"),
                        "currency", tx.get("currency"), "confirmed", "confirmed".equals(tx.get("status")), "failed", false, "items", List.of()));
                return ok(m("ok", true, "txs", txs));
            }
            long n = r.str("number") == null ? 0 : Long.parseLong(r.str("number"));
            String category = String.valueOf(r.str("category"));
            switch (String.valueOf(op)) {
                case "show": break;
                case "add": case "remove": {
                    long d = op.equals("add") ? n : -n;
                    switch (category) {
                        case "ammo": a.ammo += d; break;
                        case "tensor": a.detectors += d; break;
                        case "owned": a.walletScans += d; break;
                        case "oracle": a.oracleSeconds += d * 60; break;
                        default: return ok(m("ok", false, "error", "UNKNOWN_CATEGORY", "op", op));
                    }
                    break;
                }
                case "ban": a.banned = "This account has been banned due to malicious activity."; break;
                case "unban": a.banned = null; break;
                case "set-tier": a.tier = r.str("tier"); break;
                default: return ok(m("ok", false, "error", "UNKNOWN_OP", "op", op));
            }
            return ok(m("ok", true, "op", op, "snapshot", m("wallet", a.wallet, "ammo", a.ammo, "tensor", a.detectors, "owned", a.walletScans,
                    "oracle_seconds", a.oracleSeconds, "oracle_minutes", a.oracleSeconds / 60, "oracle_active", a.oracleStartedAt >= 0, "sol_credit", 0,
                    "banned", a.banned == null ? null : m("reason", a.banned, "by", r.account.wallet))));
        });
        on("GET /gms/admin/tournament/my-entered-decks", r -> {
            String which = r.query.getOrDefault("window", "upcoming");
            List<Object> trios = new ArrayList<>();
            for (Map<String, Object> e : r.account.entries.getOrDefault(which, List.of())) {
                List<?> tk = (List<?>) e.get("tickers");
                trios.add(m("tickerA", tk.get(0), "tickerB", tk.get(1), "tickerC", tk.get(2), "sig", e.get("tx_signature"), "blockTime", ((Number) e.get("submitted_at")).longValue() / 1000));
            }
            return ok(m("windowUsed", which, "trios", trios));
        });
        on("POST /gms/admin/tournament/entries/scan-now", r -> {
            String which = String.valueOf(r.str("window"));
            return ok(m("window", which, "registryPda", treasury(), "scanned", allEntries(which).size(), "matched", allEntries(which).size(), "heliusCalls", 0, "newRows", 0, "totalCached", allEntries(which).size()));
        });
    }

    static boolean verifyEd25519(byte[] publicKey, byte[] message, byte[] signature) {
        try {
            byte[] prefix = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};
            byte[] der = new byte[prefix.length + publicKey.length];
            System.arraycopy(prefix, 0, der, 0, prefix.length);
            System.arraycopy(publicKey, 0, der, prefix.length, publicKey.length);
            Signature v = Signature.getInstance("Ed25519");
            v.initVerify(KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(der)));
            v.update(message);
            return v.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }
}
