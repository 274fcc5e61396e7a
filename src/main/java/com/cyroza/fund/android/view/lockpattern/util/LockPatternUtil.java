/*
 * Gesture pattern hashing: a pattern is stored as the SHA-1 of its cell indexes, and a drawn
 * pattern matches when its hash equals the stored one.
 */
package com.cyroza.fund.android.view.lockpattern.util;

import com.cyroza.fund.android.view.lockpattern.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtil {

    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) pattern.get(i).getIndex();
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            return bytes;
        }
    }

    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] password) {
        return pattern != null && password != null && Arrays.equals(password, patternToHash(pattern));
    }
}
