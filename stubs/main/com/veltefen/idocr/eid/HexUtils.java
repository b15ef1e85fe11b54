package com.veltefen.idocr.eid;

import java.nio.charset.StandardCharsets;

/** eID reader stand-in: hex and text conversions. */
public class HexUtils {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static String stringToHex(String text) { return toHex(text.getBytes(StandardCharsets.UTF_8)); }

    public static String hexToString(String hex) { return new String(fromHex(hex), StandardCharsets.UTF_8); }

    /** n padding characters. */
    public static String padding(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append('0');
        return sb.toString();
    }
}
