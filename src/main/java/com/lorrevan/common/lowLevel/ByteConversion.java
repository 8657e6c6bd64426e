package com.lorrevan.common.lowLevel;

import java.util.ArrayList;

public class ByteConversion {

	
	/**
	 * Converts an int to 4 bytes, least significant byte first.
	 * @param value
	 * @return
	 */
	public static final byte[] intToByteArray(int value) {
		// Example: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
		return new byte[] {
				(byte) value,
				(byte) (value >>> 8),
				(byte) (value >>> 16),
				(byte) (value >>> 24)
		};
	}

	/**
	 * Reads an int from the first 4 bytes, least significant byte first.
	 * @param array containing int
	 * @return int
	 */
	public static final int byteArrayToInt(byte[] b) {
		// b[3] needs no mask because its sign bits are shifted out. The array needs at least 4
		// bytes; extra bytes are ignored.
		return (b[3] << 24) + ((b[2] & 0xFF) << 16) + ((b[1] & 0xFF) << 8) + (b[0] & 0xFF);
	}

	/**
	 * longs (8 bytes) to byte array
	 * @param data
	 * @return
	 */
	public static byte[] longToByteArray(long data) {
		return new byte[] { 
				(byte) ((data >> 0) & 0xff), 
				(byte) ((data >> 8) & 0xff), 
				(byte) ((data >> 16) & 0xff),
				(byte) ((data >> 24) & 0xff), 
				(byte) ((data >> 32) & 0xff),
				(byte) ((data >> 40) & 0xff), 
				(byte) ((data >> 48) & 0xff),
				(byte) ((data >> 56) & 0xff),
		};
	}

	/**
	 * byte array to long, 0 unless the array has exactly 8 bytes
	 * @param data
	 * @return
	 */
	public static long byteArraytoLong(byte[] data) {
		// Masking with 0xff before widening stops sign extension. Without it, byte 0x80 would fill
		// the upper bits with ones.
		if (data == null || data.length != 8)
			return 0x0;
		// ----------
		return (long) (0xff & data[0]) << 0 | (long) (0xff & data[1]) << 8 | (long) (0xff & data[2]) << 16
				| (long) (0xff & data[3]) << 24 | (long) (0xff & data[4]) << 32 | (long) (0xff & data[5]) << 40
				| (long) (0xff & data[6]) << 48 | (long) (0xff & data[7]) << 56;
	}

	/**
	 * Reverses the order of the array
	 * @param array
	 */		
	public static void destructiveFlip(byte[] array) {
		// For odd lengths the middle element stays in place. A null array throws.
		for (int i = 0; i < array.length / 2; i++) {
			byte temp = array[i];
			array[i] = array[array.length - i - 1];
			array[array.length - i - 1] = temp;
		}
	}
	
	/**
	 * Takes a selection of values, does some quick type juggling 
	 * And gives you a huge byte[] out the other end
	 * @param objects
	 * @return
	 */
	public static byte[] autoConcat(Object... objects) {
		// Types other than Integer, Long, String and byte[], including null, are skipped without
		// notice. Strings use the platform default charset.
		ArrayList<byte[]> binary = new ArrayList<byte[]>();
		for (Object object : objects) {
			if (object instanceof Integer) {			
				binary.add(intToByteArray((Integer) object));
			} else if (object instanceof Long) {
				binary.add(longToByteArray((Long) object));
			} else if (object instanceof String) {
				binary.add(((String) object).getBytes());
			} else if (object instanceof byte[]) {
				binary.add((byte[]) object);
			}
		}
		byte[][] list = new byte[binary.size()][];
		for (int i = 0; i < binary.size(); i++) {
			list[i] = binary.get(i);
		}
		return concat(list);
	}
	
	/**
	 * A null element throws. The result is always a new array, even for one input.
	 */
	public static byte[] concat(byte[]... arrays) {
		int size = 0;
		for (byte[] array : arrays) {
			size += array.length;
		}
		byte[] finalArray = new byte[size];
		int pointer = 0;
		for (byte[] array : arrays) {
			System.arraycopy(array, 0, finalArray, pointer, array.length);
			pointer += array.length;
		}
		return finalArray;
	}
	
	/**
	 * 0,4,1,1,ff,00 would split the array like this: 0,4,1,1 ; ff ; 00
	 * @param array
	 * @param sizes
	 * @return
	 */
	public static byte[][] split(byte[] array, int... sizes) {
		// The sizes must not add up to more than array.length, or arraycopy throws. Trailing bytes
		// beyond their sum are dropped.
		byte[][] returnArray = new byte[sizes.length][];
		int pointer = 0;
		for (int i = 0; i < sizes.length; i++) {
			byte[] singleArray = new byte[sizes[i]];
			System.arraycopy(array, pointer, singleArray, 0, sizes[i]);
			pointer += sizes[i];
			returnArray[i] = singleArray;
		}
		return returnArray;
	}
	
	
}
