/*
 * Holds at most one open file input stream: open closes any previous stream before opening the new
 * file, and close does nothing when nothing is open.
 */
package com.valronia.app.shebao.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileInputHolder {

    private InputStream inputStream;

    public void open(File f) throws IOException {
        close();
        inputStream = new FileInputStream(f);
    }

    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
    }
}
