package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see GmsBackendStandIn): the Solana JSON-RPC methods the app calls
 * (getLatestBlockhash, isBlockhashValid, sendTransaction, getBalance, getTokenAccountsByOwner) answered
 * from this stand-in's own ledger. Sent transactions must carry a recent blockhash and valid ed25519
 * signatures; system-program transfers move lamports and each signature costs the fee payer 5000;
 * a token transfer into an SKR token account that the same transaction creates moves SKR; a swap's
 * tokens are paid into (and out of) the wallet's token accounts by the backend.
 */
final class SolanaChain {
    private static final long BLOCKHASH_TTL_MS = 60_000L;
    private static final byte[] SYSTEM_PROGRAM = new byte[32];
    private static final String TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA";
    private static final String ATA_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL";
    static final String SOL_MINT = "So11111111111111111111111111111111111111112";

    private final GmsBackendStandIn backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> blockhashes = new ConcurrentHashMap<>();
    private final Map<String, Long> lamports = new ConcurrentHashMap<>();
    private final Map<String, Long> skr = new ConcurrentHashMap<>();
    /** The wallets' other token accounts (the catalog's tokens): by owner, each mint's raw amount. */
    private final Map<String, Map<String, Long>> tokens = new ConcurrentHashMap<>();
    private final Set<String> landed = ConcurrentHashMap.newKeySet();
    /** What the backend does once a transaction it built lands, by the transaction's message. */
    private final Map<String, Runnable> onLand = new ConcurrentHashMap<>();
    private volatile String latest;
    private long slot = 1;

    SolanaChain(GmsBackendStandIn backend) { this.backend = backend; }

    static final class RpcError extends Exception {
        final int code;
        RpcError(int code, String message) { super(message); this.code = code; }
    }

    Map<String, Object> rpc(Map<String, Object> req) {
        Object id = req.get("id");
        @SuppressWarnings("unchecked") List<Object> params = req.get("params") instanceof List ? (List<Object>) req.get("params") : new ArrayList<>();
        try {
            return GmsBackendStandIn.m("jsonrpc", "2.0", "id", id, "result", call(String.valueOf(req.get("method")), params));
        } catch (RpcError e) {
            return GmsBackendStandIn.m("jsonrpc", "2.0", "id", id, "error", GmsBackendStandIn.m("code", e.code, "message", e.getMessage()));
        } catch (RuntimeException e) {
            return GmsBackendStandIn.m("jsonrpc", "2.0", "id", id, "error", GmsBackendStandIn.m("code", -32602, "message", "Invalid params: " + e.getMessage()));
        }
    }

    private Map<String, Object> context(Object value) {
        return GmsBackendStandIn.m("context", GmsBackendStandIn.m("slot", slot), "value", value);
    }

    private Object call(String method, List<Object> params) throws RpcError {
        switch (method) {
            case "getLatestBlockhash":
                return context(GmsBackendStandIn.m("blockhash", latestBlockhash(), "lastValidBlockHeight", slot + 150));
            case "isBlockhashValid":
                return context(valid(String.valueOf(params.get(0))));
            case "getBalance":
                return context(balance(String.valueOf(params.get(0))));
            case "getTokenAccountsByOwner": {
                String owner = String.valueOf(params.get(0));
                Map<String, Object> skrToken = backend.skr();
                long raw = skrRaw(owner);
                List<Object> accounts = new ArrayList<>();
                // The SKR account is a token-program account: asked for by another program (Token-2022), there is none.
                Object filter = params.size() > 1 ? params.get(1) : null;
                boolean tokenProgram = !(filter instanceof Map) || TOKEN_PROGRAM.equals(((Map<?, ?>) filter).get("programId"));
                if (raw > 0 && tokenProgram) accounts.add(tokenAccount(owner, skrToken, raw));
                // The catalog's tokens are token-program accounts too.
                for (Map<String, Object> t : backend.tokens()) {
                    long held = tokenRaw(owner, (String) t.get("mint"));
                    if (held > 0 && tokenProgram) accounts.add(tokenAccount(owner, t, held));
                }
                return context(accounts);
            }
            case "sendTransaction": {
                Map<?, ?> opts = params.size() > 1 && params.get(1) instanceof Map ? (Map<?, ?>) params.get(1) : Map.of();
                String data = String.valueOf(params.get(0));
                byte[] tx = "base64".equals(opts.get("encoding")) ? Base64.getDecoder().decode(data) : Base58.decode(data);
                return send(tx);
            }
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    /** [owner]'s parsed account of [token] (its seed entry: ticker, mint, decimals) holding [raw]. */
    private static Map<String, Object> tokenAccount(String owner, Map<String, Object> token, long raw) {
        int decimals = ((Number) token.get("decimals")).intValue();
        Map<String, Object> amount = GmsBackendStandIn.m("amount", String.valueOf(raw), "decimals", decimals,
                "uiAmount", raw / Math.pow(10, decimals), "uiAmountString", String.valueOf(raw / Math.pow(10, decimals)));
        Map<String, Object> info = GmsBackendStandIn.m("mint", token.get("mint"), "owner", owner, "tokenAmount", amount);
        return GmsBackendStandIn.m("pubkey", Base58.encode(Arrays.copyOf((owner + "/" + ((String) token.get("ticker")).toLowerCase()).getBytes(), 32)),
                "account", GmsBackendStandIn.m("lamports", 2039280, "owner", TOKEN_PROGRAM, "executable", false,
                        "data", GmsBackendStandIn.m("program", "spl-token", "parsed", GmsBackendStandIn.m("type", "account", "info", info), "space", 165)));
    }

    synchronized String latestBlockhash() {
        if (latest == null || System.currentTimeMillis() - blockhashes.get(latest) > BLOCKHASH_TTL_MS / 4) {
            byte[] b = new byte[32];
            random.nextBytes(b);
            latest = Base58.encode(b);
            blockhashes.put(latest, System.currentTimeMillis());
            slot++;
        }
        return latest;
    }

    private synchronized String newBlockhash() {
        latest = null;
        return latestBlockhash();
    }

    boolean valid(String blockhash) {
        Long at = blockhashes.get(blockhash);
        return at != null && System.currentTimeMillis() - at <= BLOCKHASH_TTL_MS;
    }

    long balance(String address) {
        return lamports.computeIfAbsent(address, a -> a.equals(backend.treasury()) ? 0L : backend.newAccountLamports());
    }

    long skrRaw(String owner) {
        return skr.computeIfAbsent(owner, a -> a.equals(backend.treasury()) ? 0L : backend.newAccountSkrRaw());
    }

    boolean landed(String signature) { return landed.contains(signature); }

    /** Runs [effect] once the transaction [tx] (as built: one empty signature, then the message) lands. */
    void onLand(byte[] tx, Runnable effect) { onLand.put(Base64.getEncoder().encodeToString(Arrays.copyOfRange(tx, 65, tx.length)), effect); }

    /** What [owner] holds of a swap's token [mint]: SKR's or a catalog token's raw amount. */
    long tokenRaw(String owner, String mint) {
        return mint.equals(backend.skr().get("mint")) ? skrRaw(owner) : tokens.getOrDefault(owner, Map.of()).getOrDefault(mint, 0L);
    }

    /** A swap's [raw] amount of [mint] paid to [owner] (negative: taken from it): SOL in lamports, SKR and the other tokens to their token accounts. */
    synchronized void creditToken(String owner, String mint, long raw) {
        if (mint.equals(SOL_MINT)) credit(owner, raw);
        else if (mint.equals(backend.skr().get("mint"))) { skrRaw(owner); skr.merge(owner, raw, Long::sum); }
        else tokens.computeIfAbsent(owner, o -> new ConcurrentHashMap<>()).merge(mint, raw, Long::sum);
    }

    /** A payout from the backend's treasury to [address]. */
    void credit(String address, long amount) { balance(address); lamports.merge(address, amount, Long::sum); }

    /** An unsigned legacy transaction: one system transfer of [amount] lamports, fee payer [from]. */
    byte[] transferTransaction(String from, String to, long amount) {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        msg.write(1); msg.write(0); msg.write(1);
        msg.write(3);
        msg.writeBytes(Arrays.copyOf(Base58.decode(from), 32));
        msg.writeBytes(Arrays.copyOf(Base58.decode(to), 32));
        msg.writeBytes(SYSTEM_PROGRAM);
        // A blockhash of its own: two alike builds (a listing, then its price edit) are two transactions, as their instructions make them on the chain.
        msg.writeBytes(Base58.decode(newBlockhash()));
        msg.write(1);
        msg.write(2); msg.write(2); msg.write(0); msg.write(1);
        msg.write(12);
        msg.writeBytes(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(2).putLong(amount).array());
        ByteArrayOutputStream tx = new ByteArrayOutputStream();
        tx.write(1);
        tx.writeBytes(new byte[64]);
        tx.writeBytes(msg.toByteArray());
        return tx.toByteArray();
    }

    private static int[] compactU16(byte[] b, int at) {
        int value = 0, shift = 0, i = at;
        while (true) {
            int x = b[i++] & 0xff;
            value |= (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return new int[] {value, i};
            shift += 7;
        }
    }

    /** Checks and applies a signed transaction; returns its first signature. */
    synchronized String send(byte[] tx) throws RpcError {
        int[] n = compactU16(tx, 0);
        int sigCount = n[0], p = n[1];
        List<byte[]> sigs = new ArrayList<>();
        for (int i = 0; i < sigCount; i++) sigs.add(Arrays.copyOfRange(tx, p + 64 * i, p + 64 * (i + 1)));
        int msgStart = p + 64 * sigCount;
        byte[] message = Arrays.copyOfRange(tx, msgStart, tx.length);
        int q = (message[0] & 0x80) != 0 ? 1 : 0;
        int required = message[q] & 0xff;
        q += 3;
        n = compactU16(message, q);
        List<byte[]> keys = new ArrayList<>();
        q = n[1];
        for (int i = 0; i < n[0]; i++) { keys.add(Arrays.copyOfRange(message, q, q + 32)); q += 32; }
        String blockhash = Base58.encode(Arrays.copyOfRange(message, q, q + 32));
        q += 32;
        if (!valid(blockhash)) throw new RpcError(-32002, "Transaction simulation failed: Blockhash not found");
        if (sigCount < required) throw new RpcError(-32003, "Transaction signature verification failure");
        for (int i = 0; i < required; i++) {
            if (!GmsBackendStandIn.verifyEd25519(keys.get(i), message, sigs.get(i))) throw new RpcError(-32003, "Transaction signature verification failure");
        }
        String signature = Base58.encode(sigs.get(0));
        if (landed.contains(signature)) throw new RpcError(-32002, "Transaction simulation failed: This transaction has already been processed");
        String payer = Base58.encode(keys.get(0));
        long fee = 5000L * required;
        if (balance(payer) < fee) throw new RpcError(-32002, "Transaction simulation failed: Attempt to debit an account but found no record of a prior credit.");
        n = compactU16(message, q);
        q = n[1];
        List<long[]> moves = new ArrayList<>(), skrMoves = new ArrayList<>();
        Map<Integer, Integer> skrAccounts = new java.util.HashMap<>();
        for (int ix = 0; ix < n[0]; ix++) {
            int program = message[q++] & 0xff;
            int[] a = compactU16(message, q);
            int[] accounts = new int[a[0]];
            q = a[1];
            for (int i = 0; i < accounts.length; i++) accounts[i] = message[q++] & 0xff;
            int[] d = compactU16(message, q);
            byte[] data = Arrays.copyOfRange(message, d[1], d[1] + d[0]);
            q = d[1] + d[0];
            ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (Arrays.equals(keys.get(program), SYSTEM_PROGRAM) && data.length == 12 && buf.getInt(0) == 2) {
                moves.add(new long[] {accounts[0], accounts[1], buf.getLong(4)});
            }
            String programId = Base58.encode(keys.get(program));
            // Create-idempotent of a token account: [payer, account, wallet, mint, ...]; Transfer: [source, destination, owner].
            if (programId.equals(ATA_PROGRAM) && accounts.length > 3 && Base58.encode(keys.get(accounts[3])).equals(backend.skr().get("mint"))) skrAccounts.put(accounts[1], accounts[2]);
            if (programId.equals(TOKEN_PROGRAM) && data.length == 9 && data[0] == 3 && skrAccounts.containsKey(accounts[1])) {
                skrMoves.add(new long[] {accounts[2], skrAccounts.get(accounts[1]), buf.getLong(1)});
            }
        }
        long out = fee;
        for (long[] mv : moves) if (mv[0] == 0) out += mv[2];
        if (balance(payer) < out) throw new RpcError(-32002, "Transaction simulation failed: insufficient lamports");
        for (long[] mv : skrMoves) if (skrRaw(Base58.encode(keys.get((int) mv[0]))) < mv[2]) throw new RpcError(-32002, "Transaction simulation failed: insufficient funds");
        lamports.merge(payer, -fee, Long::sum);
        for (long[] mv : moves) {
            String from = Base58.encode(keys.get((int) mv[0])), to = Base58.encode(keys.get((int) mv[1]));
            balance(from);
            balance(to);
            lamports.merge(from, -mv[2], Long::sum);
            lamports.merge(to, mv[2], Long::sum);
        }
        for (long[] mv : skrMoves) {
            String from = Base58.encode(keys.get((int) mv[0])), to = Base58.encode(keys.get((int) mv[1]));
            skrRaw(to);
            skr.merge(from, -mv[2], Long::sum);
            skr.merge(to, mv[2], Long::sum);
        }
        landed.add(signature);
        Runnable effect = onLand.remove(Base64.getEncoder().encodeToString(message));
        if (effect != null) effect.run();
        slot++;
        return signature;
    }
}
