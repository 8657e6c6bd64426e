/*
 * Creates asymmetric key pairs, writes each key's encoded bytes to its own file, and rebuilds key
 * objects from such bytes. Private keys are read back as PKCS#8 and public keys as X.509
 * encodings, the forms getEncoded produces for RSA keys, so files written by generateKeyFiles can
 * be loaded with makePrivateKey and makePublicKey. The short overloads fix the algorithm to RSA,
 * 4096-bit keys and a SHA1PRNG random source.
 */
package com.lorrevan.common.crypto;

import com.lorrevan.common.io.FileAccess;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * A wrapper for key pair generation and private and public key generation using asymmetric encryption algorithms.
 */
public class KeyGenerator {

    public static final String STANDARD_RANDOM_ALGORITHM = "SHA1PRNG";
    public static final String STANDARD_ENCRYPTION_ALGORITHM = "RSA";
    public static final int STANDARD_KEYLENGTH = 4096;

    public static void generateKeyFiles(File privateKey, File publicKey, String encryptionAlgorithm, String randomAlgorithm, int keyLength) throws NoSuchAlgorithmException, IOException,
            NoSuchProviderException {
        KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(encryptionAlgorithm);
        // The random source is requested from the SUN provider by name, so an unavailable provider
        // raises NoSuchProviderException before any key is generated.
        keyGenerator.initialize(keyLength, SecureRandom.getInstance(randomAlgorithm, "SUN"));
        KeyPair pair = keyGenerator.generateKeyPair();
        // The private key is written before the public key, so if the second write fails the
        // private key file stays on disk alone. Each write replaces any existing file.
        FileAccess.writeByteArrayToFile(privateKey, pair.getPrivate().getEncoded());
        FileAccess.writeByteArrayToFile(publicKey, pair.getPublic().getEncoded());
    }

    public static PrivateKey generatePrivateKey(byte[] data, String encryptionAlgorithm) throws InvalidKeySpecException, NoSuchAlgorithmException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(data);
        KeyFactory keyFactory = KeyFactory.getInstance(encryptionAlgorithm);
        return keyFactory.generatePrivate(keySpec);
    }

    public static PublicKey generatePublicKey(byte[] data, String encryptionAlgorithm) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // Expects the X.509 bytes that a public key's getEncoded returns; malformed bytes raise
        // InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(data);
        KeyFactory keyFactory = KeyFactory.getInstance(encryptionAlgorithm);
        return keyFactory.generatePublic(keySpec);
    }

    public static void generateKeyFiles(File privateKey, File publicKey) throws NoSuchAlgorithmException, IOException, NoSuchProviderException {
        generateKeyFiles(privateKey, publicKey, STANDARD_ENCRYPTION_ALGORITHM, STANDARD_RANDOM_ALGORITHM, STANDARD_KEYLENGTH);
    }

    public static PrivateKey makePrivateKey(byte[] data) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return generatePrivateKey(data, STANDARD_ENCRYPTION_ALGORITHM);
    }

    public static PublicKey makePublicKey(byte[] data) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return generatePublicKey(data, STANDARD_ENCRYPTION_ALGORITHM);
    }
}
