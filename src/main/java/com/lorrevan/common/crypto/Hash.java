/*
 * Computes SHA-512 or SHA-1 digests of a byte array, with an optional salt fed in after the data,
 * so the result is the digest of the data followed by the salt. The byte methods do the hashing,
 * and the string methods turn those bytes into lowercase hex and can cut the text to a prefix. The
 * shorter overloads pass a null salt.
 */
package com.lorrevan.common.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Offers get-methods for hashing byte arrays with SHA-512 or SHA-1.
 */
public class Hash {

    public static byte[] getSha512(byte[] data, byte[] salt) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        // Data goes in before the salt, and swapping the two calls gives a different digest, so
        // stored hashes only match if this order is kept.
        md.update(data);
        if ( salt != null)
            md.update(salt);
        return md.digest();
    }

    public static String getSha512AsString(byte[] data, byte[] salt) throws NoSuchAlgorithmException {
        // A null input yields null rather than a hash, and the length-limited overload passes that
        // null through unchanged.
        if ( data == null )
            return null;

        byte[] hash = getSha512(data, salt);
        String result = "";
        for (byte element : hash) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
            // keeps a zero pad: byte 0x0A gives 266, then "10a", then "0a"; byte -1 gives 511,
            // then "1ff", then "ff". SHA-512's 64 bytes yield 128 characters.
            result += Integer.toString((element & 0xff) + 0x100, 16).substring(1).toLowerCase();
        }
        return result;
    }

    public static String getSha512AsString(byte[] data, byte[] salt, int maxLenth) throws NoSuchAlgorithmException {
        String hashString = getSha512AsString(data, salt);
        // Keeps the first maxLenth hex characters, so 16 characters cover the first 8 digest
        // bytes; shorter strings are returned whole.
        if ( hashString != null && hashString.length() > maxLenth ) {
            return hashString.substring(0, maxLenth);
        }

        return hashString;
    }

    public static byte[] getSha512(byte[] data) throws NoSuchAlgorithmException {
        return getSha512(data, null);
    }

    public static String getSha512AsString(byte[] data) throws NoSuchAlgorithmException {
        return getSha512AsString(data, null);
    }

    public static String getSha512AsString(byte[] data, int maxLenth) throws NoSuchAlgorithmException {
        return getSha512AsString(data, null, maxLenth);
    }

    public static byte[] getSha1(byte[] data, byte[] salt) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(data);
        if ( salt != null)
            md.update(salt);
        return md.digest();
    }

    public static String getSha1AsString(byte[] data, byte[] salt) throws NoSuchAlgorithmException {
        if ( data == null ) return null;

        byte[] hash = getSha1(data, salt);
        String result = "";
        for (byte element : hash) {
            // SHA-1's 20 digest bytes yield 40 hex characters with the same zero-padding trick.
            result += Integer.toString((element & 0xff) + 0x100, 16).substring(1).toLowerCase();
        }
        return result;
    }

    public static String getSha1AsString(byte[] data, byte[] salt, int maxLenth) throws NoSuchAlgorithmException {
        String hashString = getSha1AsString(data, salt);
        if ( hashString != null && hashString.length() > maxLenth ) {
            return hashString.substring(0, maxLenth);
        }

        return hashString;
    }

    public static byte[] getSha1(byte[] data) throws NoSuchAlgorithmException {
        return getSha1(data, null);
    }

    public static String getSha1AsString(byte[] data) throws NoSuchAlgorithmException {
        return getSha1AsString(data, null);
    }

    public static String getSha1AsString(byte[] data, int maxLenth) throws NoSuchAlgorithmException {
        return getSha1AsString(data, null, maxLenth);
    }

}
