/*
 * Reads and writes whole files and URL contents as bytes or text, deletes directory trees, and
 * enables a Swing button according to whether a path names a readable file. The string helpers are
 * thin wrappers over the byte methods, and every read loads the full content into memory.
 */
package com.lorrevan.common.io;

import com.lorrevan.common.log.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;

/**
 * Provides methods for writing and reading filesystem files.
 *
 */
public class FileAccess {

    public static byte[] readFileAsByteArray(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        // Creates the file or truncates an existing one before writing. Parent directories must
        // already exist.
        Files.write(file.toPath(), data);
    }

    public static void writeStringToFile(File file, String data, String charSet) throws IOException {
        writeByteArrayToFile(file, data.getBytes(charSet));
    }

    public static void writeStringToFile(File file, String data) throws IOException {
        // Uses the platform default charset, while readFileAsString always decodes UTF-8, so
        // non-ASCII text only reads back unchanged when the default is UTF-8.
        writeByteArrayToFile(file, data.getBytes());
    }

    public static String readFileAsString(File file) throws IOException {
        return new String(readFileAsByteArray(file), StandardCharsets.UTF_8);
    }

    public static String readURLAsString(String urlString) throws IOException {

        try (InputStream in = new URL(urlString).openConnection().getInputStream();
                DataInputStream ins = new DataInputStream(in);) {
            int temp;
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            // Copies one byte per read call until read returns -1 at end of stream.
            while ((temp = ins.read()) != -1) {
                buff.write(temp);
            }
            // Decoded as UTF-8, like readFileAsString.
            return new String(buff.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static byte[] readURLAsByteArray(String urlString) throws IOException {

        try (InputStream in = new URL(urlString).openStream();
                BufferedInputStream bin = new BufferedInputStream(in);) {
            byte[] temp = new byte[1024];
            int count = 0;

            try (ByteArrayOutputStream data = new ByteArrayOutputStream();) {
                // Reads up to 1024 bytes per pass and writes only count bytes, since a pass can
                // fill part of the buffer: 2500 bytes may arrive as 1024, 1024 and 452.
                while ((count = bin.read(temp, 0, 1024)) != -1) {
                    data.write(temp, 0, count);
                }
                return data.toByteArray();
            }
        }
    }

    public static boolean deleteDir(File dir) {
        // Empties a directory depth-first before deleting it. The first child that cannot be
        // removed stops the walk and leaves the rest in place.
        if (dir.exists() && dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null when the directory cannot be read, and that is reported here as
            // failure.
            if (children == null) {
                return false;
            }
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        // Delete the file or the now empty directory
        return dir.delete();
    }

    /**
     * Activates button if given file path fileName is referencing a readable file.
     * 
     * @param fileName File path of referenced file
     * @param button Button object of type <b>JButton</b>
     * @return true if referenced file exists, can be read from and button was activated correctly. False otherwise.
     */
    public static boolean updateButtonState(String fileName, JButton button) {
        boolean enabled = false;
        // A null or blank name leaves enabled false, and the button is updated in every case.
        if (fileName != null && !fileName.trim().isEmpty()) {
            File file = new File(fileName);

            try {
                if (file.isFile() && file.exists() && file.canRead()) {
                    enabled = true;
                }
            } catch (SecurityException e) {
                Log.error("UpdateButtonState: SecurityException thrown: can't read file path " + fileName
                        + " -> Button not enabled.");
            }
        }

        button.setEnabled(enabled);
        return enabled;
    }

}
