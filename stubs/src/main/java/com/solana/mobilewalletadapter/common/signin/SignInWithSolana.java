package com.solana.mobilewalletadapter.common.signin;

import android.net.Uri;

/**
 * Stand-in for the Solana Mobile Wallet Adapter common library's Sign In With Solana payload (the
 * clientlib is not served here): the fields the app fills and the message a wallet signs for them.
 */
public final class SignInWithSolana {
    private SignInWithSolana() {
    }

    public static final class Payload {
        public final String domain, address, statement, version, chainId, nonce, issuedAt, expirationTime, notBefore, requestId;
        public final Uri uri;
        public final Uri[] resources;

        public Payload(String domain, String address, String statement, Uri uri, String version, String chainId,
                String nonce, String issuedAt, String expirationTime, String notBefore, String requestId, Uri[] resources) {
            this.domain = domain;
            this.address = address;
            this.statement = statement;
            this.uri = uri;
            this.version = version;
            this.chainId = chainId;
            this.nonce = nonce;
            this.issuedAt = issuedAt;
            this.expirationTime = expirationTime;
            this.notBefore = notBefore;
            this.requestId = requestId;
            this.resources = resources;
        }

        /** The sign-in text for [address] (the SIWS message format). */
        public String prepareMessage(String address) {
            StringBuilder b = new StringBuilder(domain).append(" wants you to sign in with your Solana account:\n").append(address);
            if (statement != null) b.append("\n\n").append(statement);
            b.append('\n');
            if (uri != null) b.append("\nURI: ").append(uri);
            if (version != null) b.append("\nVersion: ").append(version);
            if (chainId != null) b.append("\nChain ID: ").append(chainId);
            if (nonce != null) b.append("\nNonce: ").append(nonce);
            if (issuedAt != null) b.append("\nIssued At: ").append(issuedAt);
            if (expirationTime != null) b.append("\nExpiration Time: ").append(expirationTime);
            if (notBefore != null) b.append("\nNot Before: ").append(notBefore);
            if (requestId != null) b.append("\nRequest ID: ").append(requestId);
            if (resources != null) {
                b.append("\nResources:");
                for (Uri r : resources) b.append("\n- ").append(r);
            }
            return b.toString();
        }
    }
}
