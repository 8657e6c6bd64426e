/*
 * Checks Hash against known digests of "abc" and SignatureTools against a key pair freshly
 * generated, written to files and read back. The signature is made here with SHA512withRSA, the
 * algorithm SignatureTools verifies with. The test therefore ties KeyGenerator's file format, the
 * key parsing and verification together.
 */
package com.lorrevan.common.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevan.common.io.FileAccess;

import java.io.File;
import java.nio.file.Path;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CryptoTest {

    @TempDir
    Path dir;

    @Test
    void hashesAreStandardDigestsInHex() throws Exception {
        byte[] abc = "abc".getBytes();
        // Hex of the standard SHA-1 digest of "abc", in lower case.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hash.getSha1AsString(abc));
        String sha512 = Hash.getSha512AsString(abc);
        // A 64-byte SHA-512 digest gives 128 hex characters.
        assertEquals(128, sha512.length());
        assertTrue(sha512.startsWith("ddaf35a193617aba"));
        // The second argument keeps that many leading hex characters: 8 gives the first four
        // digest bytes.
        assertEquals("ddaf35a1", Hash.getSha512AsString(abc, 8));
        assertEquals("a9993e36", Hash.getSha1AsString(abc, 8));
        // the salt is hashed after the data
        assertArrayEquals(Hash.getSha512("abcde".getBytes()), Hash.getSha512(abc, "de".getBytes()));
        assertEquals(Hash.getSha1AsString("abcde".getBytes()), Hash.getSha1AsString(abc, "de".getBytes()));
        // A null input gives null instead of throwing.
        assertNull(Hash.getSha512AsString(null));
    }

    @Test
    void keyFilesSignAndVerify() throws Exception {
        File privateFile = dir.resolve("private.key").toFile();
        File publicFile = dir.resolve("public.key").toFile();
        KeyGenerator.generateKeyFiles(privateFile, publicFile);
        PrivateKey privateKey = KeyGenerator.makePrivateKey(FileAccess.readFileAsByteArray(privateFile));
        PublicKey publicKey = KeyGenerator.makePublicKey(FileAccess.readFileAsByteArray(publicFile));

        byte[] content = "licensed files".getBytes();
        Signature signer = Signature.getInstance("SHA512withRSA");
        signer.initSign(privateKey);
        signer.update(content);
        byte[] signature = signer.sign();

        // An RSA signature is as long as the key's modulus, so 512 bytes shows that KeyGenerator
        // makes 4096-bit keys.
        assertEquals(512, signature.length);
        assertTrue(SignatureTools.verifySignature(publicKey, signature, content));
        // Altered content gives false, not an exception.
        assertFalse(SignatureTools.verifySignature(publicKey, signature, "altered files".getBytes()));
    }
}
