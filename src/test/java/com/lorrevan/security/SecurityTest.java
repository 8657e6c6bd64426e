/*
 * Checks the licence library's Security class in a run where the dongle refuses every call: each
 * dongle call must throw LicenseException naming the refused call with code -1, and checkLicense
 * wraps its failure in its own message. Product is a minimal subclass giving the abstract hooks
 * fixed values. urlExists is tested against a local HTTP server and a closed port.
 */
package com.lorrevan.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevan.common.io.FileAccess;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class SecurityTest {

    /** A product guarded by the licence library, as the product that uses it writes one. */
    static class Product extends Security<ExtendedLicense> {
        /**
         * Stays -1 unless the library calls setLicenseTime, which lets a test see whether the hook
         * ran.
         */
        long licenseTime = -1;

        Product() {
            super("PRODUCT", 1700000000L);
        }

        @Override
        protected void setLicenseTime(long expectedTime) {
            licenseTime = expectedTime;
        }

        @Override
        protected int getLicenseVersion() {
            return 1;
        }

        @Override
        protected String getProductKey() {
            return "product-key";
        }

        @Override
        protected ExtendedLicense createLicense() {
            return new ExtendedLicense();
        }
    }

    @Test
    void verifyFileIntegrityRefusesWithoutDecodedKey() throws Exception {
        File listed = new File("listed.txt");
        FileAccess.writeStringToFile(listed, "content");
        File signature = new File("signature.dat");
        // A signature file naming the listed file, then 512 filler bytes; the check must fail on
        // it with LicenseException.
        FileAccess.writeByteArrayToFile(signature, ("listed.txt\n" + "x".repeat(512)).getBytes());
        try {
            assertThrows(LicenseException.class, Security::verifyFileIntegrity);
        } finally {
            // Both files live in the working directory, so they are deleted even when the
            // assertion fails.
            signature.delete();
            listed.delete();
        }
    }

    @Test
    void idsAreRefusedByTheDongle() {
        Product product = new Product();
        LicenseException machine = assertThrows(LicenseException.class, product::getMachineId);
        assertEquals("Dongle refused getMachineId (code -1)", machine.getMessage());
        LicenseException usbKey = assertThrows(LicenseException.class, product::getUsbKeyId);
        assertEquals("Dongle refused getUsbKeyId (code -1)", usbKey.getMessage());
    }

    @Test
    void licenseDataIsRefusedAtTheDongle() {
        Product product = new Product();
        LicenseException e = assertThrows(LicenseException.class, product::getLicenseData);
        assertEquals("Dongle refused getLicenseData (code -1)", e.getMessage());
        // The refused call never reaches setLicenseTime.
        assertEquals(-1, product.licenseTime);
    }

    @Test
    void checkLicenseIsRefused() {
        LicenseException e = assertThrows(LicenseException.class, new Product()::checkLicense);
        assertTrue(e.getMessage().startsWith("Error while checking license: "));
    }

    @Test
    void logoutIsRefusedByTheDongle() {
        LicenseException e = assertThrows(LicenseException.class, Security::logout);
        assertEquals("Dongle refused logout (code -1)", e.getMessage());
    }

    @Test
    void urlExistsOnlyForAnAnswerOf200() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers 200 for /ok and 404 for any
        // other path, with no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertTrue(Security.urlExists(base + "/ok"));
            assertFalse(Security.urlExists(base + "/missing"));
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binding and then closing a socket yields a port nothing listens on, so the connection is
        // refused and urlExists must return false rather than throw.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertFalse(Security.urlExists("http://127.0.0.1:" + closedPort + "/ok"));
    }
}
