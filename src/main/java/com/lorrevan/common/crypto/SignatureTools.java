package com.lorrevan.common.crypto;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Verifies signatures made with the private key of a KeyGenerator key pair.
 */
public class SignatureTools {

    public static final String STANDARD_SIGNATURE_ALGORITHM = "SHA512withRSA";

    /**
     * Returns false when the signature does not match the content.
     */
    public static boolean verifySignature(PublicKey key, byte[] signature, byte[] content) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance(STANDARD_SIGNATURE_ALGORITHM);
        verifier.initVerify(key);
        verifier.update(content);
        return verifier.verify(signature);
    }
}
