/*
 * Percent-encodes a string in two passes. encodeRange scans forward and returns the substring
 * untouched if nothing needs work. At the first code point that does, it copies the prefix into an
 * okio Buffer and passes the rest to writeEncoded, which writes each escaped character's UTF-8
 * bytes as % plus two hex digits.
 */
package com.valronia.app.shebao.util;

import android.util.Log;

import okio.Buffer;

/**
 * 百分号编码工具：已编码输入中的 \t \n \f \r 会被跳过。
 */
public class PercentEncoder {

    /**
     * Indexed by a 4-bit nibble; the letters are uppercase, so escapes look like %2F.
     */
    private static final char[] hexDigits = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    /**
     * Returns 0–15 for a hex digit in either case, e.g. 'b' gives 11, or -1 for anything else,
     * which isEscapeAt treats as malformed.
     */
    private static int hexValue(char c) {
        if (c < '0' || c > '9') {
            if (c >= 'a' && c <= 'f') {
                return c - 'a' + 10;
            }

            if (c >= 'A' && c <= 'F') {
                return c - 'A' + 10;
            }

            return -1;
        }

        return c - '0';
    }

    private static String encodeRange(
            String input,
            int pos,
            int limit,
            String encodeSet,
            boolean alreadyEncoded,
            boolean strict,
            boolean plusIsSpace,
            boolean asciiOnly) {
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            // A code point passes unchanged if it is printable, allowed by asciiOnly, absent from
            // encodeSet, not a percent that must be re-escaped, and not a plus while plusIsSpace
            // is set.
            if (codePoint >= 0x20
                    && codePoint != 0x7f
                    && (codePoint < 0x80 || !asciiOnly)
                    && encodeSet.indexOf(codePoint) == -1
                    && (codePoint != '%'
                    || (alreadyEncoded && (!strict || isEscapeAt(input, i, limit))))
                    && (codePoint != '+' || !plusIsSpace)) {
                i += Character.charCount(codePoint);
                continue;
            }

            Buffer out = new Buffer();
            out.writeUtf8(input, pos, i);
            writeEncoded(out, input, i, limit, encodeSet, alreadyEncoded, strict, plusIsSpace,
                    asciiOnly);
            return out.readUtf8();
        }

        // no changes necessary
        return input.substring(pos, limit);
    }

    /**
     * Always passes plusIsSpace and asciiOnly as true, so every code point at or above 0x80 is
     * escaped.
     */
    static String percentEncode(String encoded, String encodeSet, boolean alreadyEncoded,
                                boolean strict) {
        return encodeRange(encoded, 0, encoded.length(), encodeSet, alreadyEncoded, strict,
                true, true);
    }

    private static void writeEncoded(
            Buffer out,
            String input,
            int pos,
            int limit,
            String encodeSet,
            boolean alreadyEncoded,
            boolean strict,
            boolean plusIsSpace,
            boolean asciiOnly) {
        Buffer encodedCharBuffer = null; // Lazily allocated.
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            if (alreadyEncoded
                    && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f'
                    || codePoint == '\r')) {
                // Skip this character.
                Log.d(PercentEncoder.class.getName(), "codePoint:" + codePoint);
            } else if (codePoint == '+' && plusIsSpace) {
                // '+' is kept when already encoded, otherwise written as '%2B'.
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20
                    || codePoint == 0x7f
                    || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%'
                    && (!alreadyEncoded || (strict && !isEscapeAt(input, i, limit))))) {
                // Percent encode this character.
                if (encodedCharBuffer == null) {
                    encodedCharBuffer = new Buffer();
                }

                // Written as UTF-8 first, so multi-byte characters are escaped byte by byte: é
                // (U+00E9) gives 0xC3 0xA9 and so %C3%A9.
                encodedCharBuffer.writeUtf8CodePoint(codePoint);

                while (!encodedCharBuffer.exhausted()) {
                    // Masking turns the signed byte into 0–255; 0xC3 splits into nibbles 12 ('C')
                    // and 3.
                    int b = encodedCharBuffer.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte(hexDigits[(b >> 4) & 0xf]);
                    out.writeByte(hexDigits[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.writeUtf8CodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
    }

    /**
     * True only for % followed by two hex digits before limit: "%2F" qualifies, but "%G1" and a
     * trailing "%2" do not.
     */
    private static boolean isEscapeAt(String input, int i, int limit) {
        return i + 2 < limit
                && input.charAt(i) == '%'
                && hexValue(input.charAt(i + 1)) != -1
                && hexValue(input.charAt(i + 2)) != -1;
    }
}
