package com.valronia.app.shebao.util;

import static com.valronia.app.shebao.util.PercentEncoder.percentEncode;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentEncoderTest {

    @Test
    public void encodesSetControlsAndNonAsciiAsUtf8() {
        assertEquals("a%20b%2Fc%7F%E4%B8%AD", percentEncode("a b/c\u007f中", " /", false, false));
        assertEquals("plain", percentEncode("plain", " ", false, false));
    }

    @Test
    public void plusAndPercentDependOnAlreadyEncoded() {
        assertEquals("1%2B1%25", percentEncode("1+1%", "", false, false));
        assertEquals("1+1%20%41%zz", percentEncode("1+1 %41%zz", " ", true, false));
        assertEquals("%41%25zz%25", percentEncode("%41%zz%", "", true, true));
    }

    @Test
    public void alreadyEncodedDropsTabsAndLineBreaks() {
        assertEquals("ab%20cd", percentEncode("a\tb c\r\n\fd", " ", true, false));
        assertEquals("a%09b", percentEncode("a\tb", "", false, false));
    }
}
