/*
 * Converts between byte arrays and hex strings.
 */
package com.talvario.sdk.bluetooth;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class StringUtil {
	private StringUtil() { }

	public static String getHex(byte[] buf, String separator) {
		if(buf == null) { return "<nullbytes>"; }
		int len = buf.length;
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < len; i++) {
			byte b = buf[i];
			// %02X pads to two uppercase digits and prints a negative byte as its unsigned value,
			// so {0x0A, (byte)0xFF} with ":" gives "0A:FF". A null separator joins the pairs
			// directly.
			sb.append(String.format(Locale.US,"%02X", b));
			if(separator != null && i < len - 1) {
				sb.append(separator);
			}
		}

		return sb.toString();
	}

	@Nullable
	public static byte[] hexToBytes(String hex) {
		if(hex == null) {
			return null;
		}

		// Reads two hex digits per byte. The input must have an even length, because a trailing
		// single digit makes substring throw.
		byte[] talkBack = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length(); i += 2) {
			talkBack[i / 2] = (byte) ((Short.parseShort(hex.substring(i, i + 2), 16)));
		}
		return talkBack;
	}
}
