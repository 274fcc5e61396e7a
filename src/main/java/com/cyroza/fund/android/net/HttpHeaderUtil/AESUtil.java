/*
 * Wraps one javax.crypto Cipher with an AES key built from a string, zero-padded or cut to
 * length/8 bytes. For transformations without "ECB" it also builds a 16-byte IV the same way. The
 * four-argument constructor fixes the transformation, key and IV. encrypt and decrypt
 * re-initialise the shared cipher in their own mode before each doFinal, so one instance can
 * alternate between them. Both return null when the cipher throws.
 */
package com.cyroza.fund.android.net.HttpHeaderUtil;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类[可设置填充位数]
 * key,iv不够16、24、32位补0
 * length:key的长度，值是128/8;/192/8;/256/8
 * CIPHER_TRANSFORMATION:
 * "AES/CBC/PKCS5Padding"
 * "AES/CFB/PKCS5Padding"
 */
public class AESUtil {

    private final SecretKey key;

    private final Cipher cipher;


    /**
     * Built only for non-ECB transformations and only read on that path, so it stays null in ECB
     * mode.
     */
    private IvParameterSpec iv;

    /**
     * The four-argument constructor replaces this value, and whether it contains "ECB" decides if
     * the IV is passed to Cipher.init.
     */
    private String CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static final String ALGORITHM = "AES";

    public AESUtil(String keyStr, String ivStr) throws Exception {
        // Delegates with ECB and a 128-bit key, so ivStr has no effect through this constructor.
        this(keyStr, ivStr, "AES/ECB/PKCS5Padding", 128);
    }

    public byte[] decrypt(byte[] srcBytes) {
        try {
            // This is a substring test, so any transformation text containing "ECB" is initialised
            // without an IV, since ECB takes no IV parameter.
            if (CIPHER_TRANSFORMATION.indexOf("ECB") == -1) {
                cipher.init(Cipher.DECRYPT_MODE, key, iv);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key);
            }
            return cipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public byte[] encrypt(String text) {
        // Uses the platform default charset, so callers must decode the decrypted bytes with the
        // same charset.
        byte[] srcBytes = text.getBytes();
        try {
            if (CIPHER_TRANSFORMATION.indexOf("ECB") == -1) {
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
            return cipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AESUtil(String key, String iv, String fillType, int length) throws Exception {
        // The key array size follows the bit length, for example 128/8 = 16 bytes or 256/8 = 32
        // bytes.
        byte[] raw = new byte[length / 8];

        byte[] ivByte = new byte[16];

        CIPHER_TRANSFORMATION = fillType;

        cipher = Cipher.getInstance(fillType);
        KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
        kgen.init(length);

        // key
        if (key != null) {
            byte[] keyB = key.getBytes();

            // Copies up to the shorter of the two lengths. For example, key "abc" at 128 bits
            // gives 16 bytes: three from "abc" and thirteen zeros. A 20-character key keeps only
            // its first 16 bytes.
            for (int i = 0; i < keyB.length && i < raw.length; i++) {
                raw[i] = keyB[i];
            }
        }
        this.key = new SecretKeySpec(raw, ALGORITHM);

        // iv
        if (fillType.indexOf("ECB") == -1) {
            if (iv != null) {
                byte[] ivB = iv.getBytes();
                // The IV is always 16 bytes, the AES block size, whatever the key length, and it
                // is padded or cut like the key.
                for (int i = 0; i < ivB.length && i < ivByte.length; i++) {
                    ivByte[i] = ivB[i];
                }
            }
            this.iv = new IvParameterSpec(ivByte);
        }
    }

    /**
     * Demonstrates a CFB round trip: it encrypts, passes the ciphertext through Base64 and back,
     * decrypts, and prints both forms.
     */
    public static void main(String[] args) throws Exception {
        AESUtil aes = new AESUtil("1234567890123456", "1234567890123456",
                "AES/CFB/PKCS5Padding", 128);

        String test = "1234123412341234lkjkkjjjjjsdfsdfsfsdfsdfjlloilaasd;ho;osdfoih";

        byte[] dataGHU = aes.encrypt(test);


        byte[] result = aes.decrypt(Base64.decode(Base64.encode(dataGHU)));

        System.out.println("---------------128-----------");
        System.out.println(Base64.encode(dataGHU));
        System.out.println(new String(result));

    }
}
