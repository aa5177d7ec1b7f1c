package com.dalsatix.blekit;

/**
 * Hex and decimal conversions for the lock's frames. Frames are hex strings in which one byte
 * spans two characters, so every single-byte value is written as exactly two characters.
 */
public class CommonUtils {

    /**
     * One byte as two upper-case hex characters, zero-padded: 5 gives "05", 44 gives "2C". Only
     * the low byte is kept, so a negative value gives its two's complement byte: -1 gives "FF".
     */
    public static String toHexString(int value) {
        String hex = Integer.toHexString(value & 0xFF).toUpperCase();
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * A signed value as one byte in two's complement, for the temperature fields that may be below
     * zero: -7 gives "F9", 3 gives "03".
     */
    public static String Decimal2Hex(int value) {
        return toHexString(value);
    }

    /**
     * Reads hex characters as a signed value: the top bit of the field is the sign, so "F9" gives
     * -7 and "7F" gives 127.
     */
    public static int hex2Decimal(String hex) {
        int value = Integer.parseInt(hex, 16);
        int bits = hex.length() * 4;
        if (bits < 32 && (value & (1 << (bits - 1))) != 0) {
            value -= 1 << bits;
        }
        return value;
    }

    /**
     * Reads hex characters as an unsigned value: "FF" gives 255.
     */
    public static int hex2DecimalWithUnSigned(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * The characters from begin up to, not including, end. Offsets count hex characters, so a
     * byte at index n spans 2n to 2n + 2.
     */
    public static String getSpecData(String data, int begin, int end) {
        return data.substring(begin, end);
    }

    /**
     * The value with surrounding whitespace removed; null gives "".
     */
    public static String getDecimalString(String value) {
        if (value == null) {
            return "";
        }
        return value.trim();
    }

    /**
     * Two lower-case hex characters per byte with no separator. Null or empty input gives null.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : src) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Hex characters to bytes, two characters per byte. An odd trailing character is ignored.
     */
    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
