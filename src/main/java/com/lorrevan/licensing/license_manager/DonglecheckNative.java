/*
 * JNA interface whose methods JNA binds by name to functions of a native library once it is loaded
 * through JNA. Java Strings cross as C strings, byte arrays as buffers with companion int lengths,
 * and a LongByReference as a pointer to a long.
 */
package com.lorrevan.licensing.license_manager;

import com.sun.jna.Library;
import com.sun.jna.ptr.LongByReference;

public interface DonglecheckNative extends Library {
	
	int f1(String searchDir, String searchSubstring, long maxCperiodEnd, String licenseReqFile, byte[] licenseFile, int licenseFileMaxLength, int licenseFileMaxLengthNeeded);
	int f2();
	int f3(String name, byte[] question, int questionLength);
	int f4(String name, int length);
	int f5(String name, int length);
	int f6(byte[] buffer, int numBytes, int maxNumBytes);
	int f7(byte[] tempName, int maxLength);
	int f8(byte[] tempName, int length);
	int f9(String s, LongByReference whereToPutTime);
	int f10(byte[] tempName, int maxLength);
	int f11(byte[] temNameLight, int maxLength);
	
}
