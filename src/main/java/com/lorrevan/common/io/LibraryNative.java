/*
 * Loads a native library through JNA, choosing where to look by operating system. On Windows the
 * name is resolved to an absolute path against the working directory, and on macOS the
 * ../Frameworks folder is added to the search path. Elsewhere JNA's own lookup by name is used.
 */
package com.lorrevan.common.io;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;

import java.io.File;
import java.io.IOException;

public class LibraryNative {

  private static final String MAC_LIB_PATH = "../Frameworks";

  @SuppressWarnings("deprecation")
  public static <N> N loadLibrary(String name, Class<N> interfaceClass) throws UnsatisfiedLinkError {
    File libraryFile = new File(name);
    if (Platform.isWindows()) {
        return Native.loadLibrary(libraryFile.getAbsolutePath(), interfaceClass);
    } else if (Platform.isMac()) {
      libraryFile = new File(MAC_LIB_PATH, "lib"+name+".dylib");
      try {
        NativeLibrary.addSearchPath(name, libraryFile.getParentFile().getCanonicalPath());
        return Native.loadLibrary(name, interfaceClass);
      } catch (IOException ex) {
        throw new UnsatisfiedLinkError(ex.getMessage());
      }
    }
    return Native.loadLibrary(name, interfaceClass);
  }

}
