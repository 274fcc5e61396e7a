/*
 * Encrypts a password with the passport server's RSA public key (X.509, Base64, kept in the
 * string resource passport_rsa_public_key) and returns the cipher text as Base64.
 */
package com.galvevo.passport.utils;

import android.content.Context;
import android.util.Base64;

import com.galvevo.passport.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(String data, Context context) {
        try {
            byte[] keyBytes = Base64.decode(context.getString(R.string.passport_rsa_public_key), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
