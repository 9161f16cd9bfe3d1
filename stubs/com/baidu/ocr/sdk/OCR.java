// Stand-in for the Baidu OCR SDK: its licence server always refuses, so no access token and no recognition.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static final OCR instance = new OCR();

    public static OCR getInstance() {
        return instance;
    }

    /** The licence check: the licence server stand-in refuses every app. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("licence refused by the licence server"));
    }

    /** The app's OCR licence: the app ships none. */
    public String getLicense() {
        return null;
    }

    /** Recognition needs the access token that only the licence brings. */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError("no access token: the OCR licence was refused"));
    }
}
