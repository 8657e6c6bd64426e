/*
 * Wraps the native dongle functions in static Java methods that hand them fixed-size buffers, turn
 * negative return codes into LicenseException, and trim or decode what the library writes back.
 * Every public method first calls getLibrary. It loads the binding lazily under the class lock and
 * keeps it in a static field, so only the first successful call pays for the load. checkResult is
 * the shared gate, and its non-negative result becomes the count of valid bytes in getLicenseData
 * and check. For the ID methods the result is tested only for its sign.
 */
package com.lorrevan.security;

import com.lorrevan.common.io.LibraryNative;
import com.lorrevan.licensing.license_manager.DonglecheckNative;
import com.sun.jna.Native;
import com.sun.jna.ptr.LongByReference;

import java.util.Arrays;

/**
 * The Java side of the dongle: each call goes to the dongle's native library, loaded once.
 * A negative return of the library is a refusal.
 */
public class DonglecheckLibrary {

    /**
     * Base name handed to LibraryNative.loadLibrary; UtilitiesTest loads the binding under the
     * same name.
     */
    public static final String LIBRARY_NAME = "donglecheck";
    /**
     * Size of each ID buffer, also passed to the native call as the maximum it may fill.
     */
    private static final int ID_LENGTH = 256;
    /**
     * Upper bound for licence data, passed to the native call as both size arguments; data longer
     * than this cannot come back through getLicenseData.
     */
    private static final int LICENSE_DATA_LENGTH = 65536;

    /**
     * Stays null until a load succeeds; read and written only inside the synchronized getLibrary.
     */
    private static DonglecheckNative library = null;

    /**
     * Synchronized so two threads arriving before the first load cannot both load the library or
     * see a half-set field.
     */
    private static synchronized DonglecheckNative getLibrary() throws LicenseException {
        if (library == null) {
            try {
                library = LibraryNative.loadLibrary(LIBRARY_NAME, DonglecheckNative.class);
            } catch (UnsatisfiedLinkError e) {
                // The unchecked link error becomes a checked LicenseException, so callers such as
                // LicenseManagerFrame can show the message instead of failing. The field stays
                // null, so the next call tries the load again.
                throw new LicenseException("Can't load the dongle library: " + e.getMessage());
            }
        }
        return library;
    }

    /**
     * Zero passes and is returned unchanged, so an empty result yields an empty array. For
     * example, -3 from the logout call gives "Dongle refused logout (code -3)".
     */
    private static int checkResult(String call, int result) throws LicenseException {
        if (result < 0) {
            throw new LicenseException("Dongle refused " + call + " (code " + result + ")");
        }
        return result;
    }

    public static String getMachineId() throws LicenseException {
        byte[] buffer = new byte[ID_LENGTH];
        // The return value only decides success; the ID itself is read from the buffer.
        checkResult("getMachineId", getLibrary().f7(buffer, buffer.length));
        // Native.toString takes the bytes up to the first zero byte and decodes them with JNA's
        // default encoding.
        return Native.toString(buffer);
    }

    public static String getUsbKeyId() throws LicenseException {
        byte[] buffer = new byte[ID_LENGTH];
        checkResult("getUsbKeyId", getLibrary().f10(buffer, buffer.length));
        return Native.toString(buffer);
    }

    public static byte[] getLicenseData() throws LicenseException {
        byte[] buffer = new byte[LICENSE_DATA_LENGTH];
        // The returned count trims the buffer: a result of 120 gives a 120-byte array holding the
        // first bytes the library wrote.
        int length = checkResult("getLicenseData", getLibrary().f6(buffer, buffer.length, buffer.length));
        return Arrays.copyOf(buffer, length);
    }

    /**
     * The dongle's time in seconds.
     */
    public static long getTime() throws LicenseException {
        // A fresh LongByReference starts at 0 and is read only after the call has been accepted.
        LongByReference time = new LongByReference();
        checkResult("getTime", getLibrary().f9("", time));
        return time.getValue();
    }

    /**
     * Hands the challenge to the dongle, which writes its response into the same buffer.
     */
    public static byte[] check(String licenseID, String productKey, long buildDateTimestamp, String requestFile, byte[] challenge,
            boolean lengthNeeded) throws LicenseException {
        // The native call writes its response in place, so it gets a copy and the caller's
        // challenge array stays unchanged.
        byte[] buffer = challenge.clone();
        // The boolean travels as the int 1 or 0 to match the native parameter. A 64-byte challenge
        // answered with a count of 32 returns the first 32 bytes of the copy.
        int length = checkResult("check", getLibrary().f1(licenseID, productKey, buildDateTimestamp, requestFile, buffer, buffer.length,
                lengthNeeded ? 1 : 0));
        return Arrays.copyOf(buffer, length);
    }

    public static void logout() throws LicenseException {
        // Only a refusal is reported; a non-negative result is discarded.
        checkResult("logout", getLibrary().f2());
    }
}
