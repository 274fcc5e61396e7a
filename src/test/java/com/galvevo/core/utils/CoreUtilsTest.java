/*
 * Robolectric checks of the core text helpers: phone-number validation and masking, live digit
 * grouping in an EditText, and coloring of a brace-marked substring in a spanned string.
 */
package com.galvevo.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void phoneNumbersAreCheckedMaskedAndGroupedAsTyped() {
        assertTrue(PhoneUtil.isPhoneNumber("13812345678"));
        // A ten-digit number and an eleven-digit number starting with 2 must both be rejected.
        assertFalse(PhoneUtil.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtil.isPhoneNumber("23812345678"));
        assertEquals("138****5678", PhoneUtil.mask("13812345678"));

        EditText editText = new EditText((Application) RuntimeEnvironment.getApplication());
        TextWatcherUtil.initPhoneNumberTextWatcher(editText);
        editText.setText("13812345678");
        // Setting 11 digits through the watcher yields 13 characters, with a space after the third
        // and seventh digits.
        assertEquals("138 1234 5678", editText.getText().toString());
        // Deleting index 12, the last digit of the grouped text, must leave the earlier spaces in
        // place.
        editText.getText().delete(12, 13);
        assertEquals("138 1234 567", editText.getText().toString());
    }

    @Test
    public void formatTextColoursTheBracedPart() {
        Spanned text = (Spanned) SpannableUtil.formatText("请拨打{4000-000-000}咨询", 0, "#3a92ff");
        assertEquals("请拨打4000-000-000咨询", text.toString());
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The braces are dropped, so the span runs from index 3, after the three leading
        // characters, to 15, covering the 12-character number.
        assertEquals(3, text.getSpanStart(span));
        assertEquals(15, text.getSpanEnd(span));
    }
}
