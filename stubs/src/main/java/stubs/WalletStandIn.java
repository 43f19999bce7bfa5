/*
 * Signs with one ed25519 key, either directly for Mobile Wallet Adapter callers or for deep links
 * through answer(). answer() parses the query, keeps one X25519 key per dapp key at connect, opens
 * later payloads with that key and seals the reply with it. A dapp key must connect before it
 * makes any other request, and a payload's session must be one that connect issued. Sending posts
 * the signed transaction as base64 JSON-RPC to the URL in the gms.standin property.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

/**
 * Stand-in for the wallet apps, a device part that can't be had here: one ed25519 account that signs
 * for real. Over deep links it answers Phantom/Solflare/Backpack requests (connect, signMessage,
 * signTransaction, signAndSendTransaction) as those apps do: the request's payload is opened and the
 * answer sealed with an X25519 + XSalsa20-Poly1305 box, and handed back as the redirect link with the
 * wallet's encryption key, nonce and data (or errorCode/errorMessage). Over Mobile Wallet Adapter it is
 * the Seed Vault wallet that the clientlib stand-in talks to once {@link #install}ed. Transactions it
 * sends go to the Solana RPC stand-in named by -Dgms.standin.
 */
public final class WalletStandIn {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile WalletStandIn installed;

    /**
     * The key is freshly random for each instance, so the address changes with every new wallet,
     * unlike a real wallet app's lasting account.
     */
    private final Ed25519PrivateKeyParameters account = new Ed25519PrivateKeyParameters(RANDOM);
    /** Per connected dapp key (base58): the wallet's X25519 key for that dapp. */
    private final Map<String, X25519PrivateKeyParameters> dapps = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Set<String> authTokens = ConcurrentHashMap.newKeySet();
    private volatile boolean rejectNext;

    /** A test's own call: this wallet is the Mobile Wallet Adapter wallet on the device (null: none). */
    public static void install(WalletStandIn wallet) { installed = wallet; }

    public static WalletStandIn installed() { return installed; }

    /** A test's own call: the user declines the next request. */
    public void rejectNext() { rejectNext = true; }

    public byte[] publicKey() { return account.generatePublicKey().getEncoded(); }

    public String address() { return Base58.encode(publicKey()); }

    public byte[] sign(byte[] message) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, account);
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    /** Throws when the user declines (see {@link #rejectNext}). */
    public void approve() {
        // The user's decision is this flag rather than a prompt: one call to rejectNext fails only
        // the next request, and answer() turns the IllegalStateException into error code 4001.
        if (rejectNext) {
            rejectNext = false;
            throw new IllegalStateException("User rejected the request.");
        }
    }

    public String issueAuthToken() {
        String token = UUID.randomUUID().toString();
        authTokens.add(token);
        return token;
    }

    public boolean knowsAuthToken(String token) { return authTokens.contains(token); }

    // --- Transactions ----------------------------------------------------------------------------

    private static int[] compactU16(byte[] b, int at) {
        int value = 0, shift = 0, i = at;
        while (true) {
            int x = b[i++] & 0xff;
            value |= (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return new int[] {value, i};
            shift += 7;
        }
    }

    /** Puts this account's signature over the message into its signature slot. */
    public byte[] signTransaction(byte[] tx) {
        int[] n = compactU16(tx, 0);
        int sigCount = n[0], sigStart = n[1], msgStart = sigStart + 64 * sigCount;
        byte[] message = Arrays.copyOfRange(tx, msgStart, tx.length);
        int q = (message[0] & 0x80) != 0 ? 1 : 0;
        int required = message[q] & 0xff;
        int[] keys = compactU16(message, q + 3);
        byte[] me = publicKey();
        for (int i = 0; i < Math.min(required, keys[0]); i++) {
            int at = keys[1] + 32 * i;
            if (Arrays.equals(Arrays.copyOfRange(message, at, at + 32), me)) {
                byte[] signed = tx.clone();
                System.arraycopy(sign(message), 0, signed, sigStart + 64 * i, 64);
                return signed;
            }
        }
        throw new IllegalArgumentException("Transaction does not need this account's signature");
    }

    /** Sends a signed transaction to the RPC stand-in; returns its signature. */
    public String sendTransaction(byte[] signedTx) throws Exception {
        // The endpoint comes from this system property, not from a network that a user chose in a
        // wallet app; without the property, sending fails before any connection is made.
        String rpc = System.getProperty("gms.standin");
        if (rpc == null) throw new IllegalStateException("No RPC: -Dgms.standin is not set");
        Map<String, Object> req = GmsBackendStandIn.m("jsonrpc", "2.0", "id", 1, "method", "sendTransaction",
                "params", List.of(Base64.getEncoder().encodeToString(signedTx), GmsBackendStandIn.m("encoding", "base64")));
        HttpURLConnection c = (HttpURLConnection) new URL(rpc + "/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) { os.write(Json.write(req).getBytes(StandardCharsets.UTF_8)); }
        String text;
        try (InputStream in = c.getInputStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Map<String, Object> reply = Json.object(text);
        if (reply.get("error") != null) throw new Exception(String.valueOf(((Map<?, ?>) reply.get("error")).get("message")));
        return String.valueOf(reply.get("result"));
    }

    /** Signs and sends; returns the signature's bytes. */
    public byte[] signAndSend(byte[] tx) throws Exception {
        return Base58.decode(sendTransaction(signTransaction(tx)));
    }

    // --- Deep links ------------------------------------------------------------------------------

    /**
     * The wallet app's answer to a deep-link request (https://phantom.app/ul/v1/connect?..., the
     * same under solflare.com and backpack.app): the redirect link it opens, with its query.
     */
    public String answer(String requestUri) {
        URI uri = URI.create(requestUri);
        Map<String, String> q = new LinkedHashMap<>();
        for (String kv : uri.getRawQuery().split("&")) {
            int eq = kv.indexOf('=');
            q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String redirect = q.get("redirect_link");
        String method = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        String dappKey = q.get("dapp_encryption_public_key");
        Map<String, String> out = new LinkedHashMap<>();
        try {
            approve();
            Map<String, Object> reply;
            X25519PrivateKeyParameters mine;
            if (method.equals("connect")) {
                mine = new X25519PrivateKeyParameters(RANDOM);
                dapps.put(dappKey, mine);
                String session = Base58.encode(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                sessions.add(session);
                out.put(encryptionKeyParam(uri.getHost()), Base58.encode(mine.generatePublicKey().getEncoded()));
                reply = GmsBackendStandIn.m("public_key", address(), "session", session);
            } else {
                mine = dapps.get(dappKey);
                if (mine == null) return error(redirect, -32602, "Unknown dapp key: connect first");
                byte[] plain = open(sharedKey(Base58.decode(dappKey), mine), Base58.decode(q.get("nonce")), Base58.decode(q.get("payload")));
                if (plain == null) return error(redirect, -32602, "The payload could not be decrypted");
                Map<String, Object> request = Json.object(new String(plain, StandardCharsets.UTF_8));
                if (!sessions.contains(String.valueOf(request.get("session")))) return error(redirect, -32602, "Invalid session");
                switch (method) {
                    case "signMessage":
                        reply = GmsBackendStandIn.m("signature", Base58.encode(sign(Base58.decode((String) request.get("message")))));
                        break;
                    case "signTransaction":
                        reply = GmsBackendStandIn.m("transaction", Base58.encode(signTransaction(Base58.decode((String) request.get("transaction")))));
                        break;
                    case "signAndSendTransaction":
                        reply = GmsBackendStandIn.m("signature", sendTransaction(signTransaction(Base58.decode((String) request.get("transaction")))));
                        break;
                    default:
                        return error(redirect, -32601, "Unsupported method " + method);
                }
            }
            byte[] nonce = new byte[24];
            RANDOM.nextBytes(nonce);
            out.put("nonce", Base58.encode(nonce));
            out.put("data", Base58.encode(seal(sharedKey(Base58.decode(dappKey), mine), nonce, Json.write(reply).getBytes(StandardCharsets.UTF_8))));
            return link(redirect, out);
        } catch (IllegalStateException e) {
            return error(redirect, 4001, e.getMessage());
        } catch (Exception e) {
            return error(redirect, -32603, String.valueOf(e.getMessage()));
        }
    }

    private static String encryptionKeyParam(String host) {
        if (host.contains("phantom")) return "phantom_encryption_public_key";
        if (host.contains("solflare")) return "solflare_encryption_public_key";
        return "wallet_encryption_public_key";
    }

    private static String error(String redirect, int code, String message) {
        return link(redirect, GmsBackendStandIn.m("errorCode", String.valueOf(code), "errorMessage", message));
    }

    private static String link(String redirect, Map<String, ?> query) {
        StringBuilder sb = new StringBuilder(redirect);
        char sep = redirect.contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> e : query.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    // --- The box (NaCl crypto_box: X25519, HSalsa20, XSalsa20-Poly1305) ---------------------------

    static byte[] sharedKey(byte[] theirPublic, X25519PrivateKeyParameters mine) {
        X25519Agreement agreement = new X25519Agreement();
        agreement.init(mine);
        byte[] shared = new byte[32];
        agreement.calculateAgreement(new X25519PublicKeyParameters(theirPublic, 0), shared, 0);
        int[] state = new int[16];
        byte[] sigma = "expand 32-byte k".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < 4; i++) {
            state[i * 5] = le(sigma, 4 * i);
            state[1 + i] = le(shared, 4 * i);
            state[11 + i] = le(shared, 16 + 4 * i);
            state[6 + i] = 0;
        }
        int[] x = new int[16];
        Salsa20Engine.salsaCore(20, state, x);
        int[] words = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] key = new byte[32];
        for (int i = 0; i < 8; i++) {
            int w = x[words[i]] - state[words[i]];
            for (int b = 0; b < 4; b++) key[4 * i + b] = (byte) (w >>> (8 * b));
        }
        return key;
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    private static byte[] tag(byte[] polyKey, byte[] cipher) {
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(polyKey));
        mac.update(cipher, 0, cipher.length);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        return tag;
    }

    private static XSalsa20Engine stream(byte[] key, byte[] nonce, byte[] polyKey) {
        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        engine.processBytes(new byte[32], 0, 32, polyKey, 0);
        return engine;
    }

    static byte[] seal(byte[] key, byte[] nonce, byte[] plain) {
        byte[] polyKey = new byte[32];
        XSalsa20Engine engine = stream(key, nonce, polyKey);
        byte[] out = new byte[16 + plain.length];
        engine.processBytes(plain, 0, plain.length, out, 16);
        System.arraycopy(tag(polyKey, Arrays.copyOfRange(out, 16, out.length)), 0, out, 0, 16);
        return out;
    }

    static byte[] open(byte[] key, byte[] nonce, byte[] boxed) {
        if (boxed.length < 16 || nonce.length != 24) return null;
        byte[] polyKey = new byte[32];
        XSalsa20Engine engine = stream(key, nonce, polyKey);
        byte[] cipher = Arrays.copyOfRange(boxed, 16, boxed.length);
        if (!java.security.MessageDigest.isEqual(tag(polyKey, cipher), Arrays.copyOf(boxed, 16))) return null;
        byte[] plain = new byte[cipher.length];
        engine.processBytes(cipher, 0, cipher.length, plain, 0);
        return plain;
    }
}
