package com.valronia.app.shebao.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileInputHolder {

    private InputStream inputStream;

    public void open(File f) throws FileNotFoundException {
        inputStream = new FileInputStream(f);
    }
}
