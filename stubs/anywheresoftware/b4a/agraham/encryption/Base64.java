// Stand-in for the Base64 part of agraham's Encryption library (not served by any registry).
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
	public String EncodeStoS(String text, String charset) throws UnsupportedEncodingException {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(charset));
	}

	public String DecodeStoS(String text, String charset) throws UnsupportedEncodingException {
		return new String(java.util.Base64.getDecoder().decode(text), charset);
	}
}
