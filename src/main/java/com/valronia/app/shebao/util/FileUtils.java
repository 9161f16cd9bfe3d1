/*
 * Reads a whole file into one in-memory byte array; the source closes on every path, and a missing
 * file throws.
 */
package com.valronia.app.shebao.util;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public class FileUtils {

    /**
     * 读取文件的全部字节
     */
    public static byte[] readBytes(File file) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readByteArray();
        }
    }
}
