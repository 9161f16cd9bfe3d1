// Stand-in for the Baidu OCR SDK's ID-card result: each field a recognised word.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word name;
    private Word idNumber;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public static class Word {

        private String words;

        @Override
        public String toString() {
            return words;
        }
    }
}
