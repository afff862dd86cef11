package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request's JSON for the servers' form field "data": the UTF-8 bytes in Base64, on one
 * line.
 */
public class CodecUtils {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
