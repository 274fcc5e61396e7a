/*
 * Converts between plain strings and Base64 text of their AES/CBC ciphertext. Every call builds a
 * fresh AESUtil with the same fixed key and IV, so decrypt reverses encode.
 */
package com.cyroza.fund.android.net.HttpHeaderUtil;

/**
 * 加解密工具
 */
public class EncodeForAPP {


    public static String decrypt(String securcode) throws Exception {
        AESUtil aes = new AESUtil("AES_KEY_16_BYTES", "AES_IV_PLACEHOLD",
                "AES/CBC/PKCS5Padding", 128);

        // The decrypted bytes are turned into text with the default charset, matching the getBytes
        // call in AESUtil.encrypt.
        String securecord = new String(aes.decrypt(Base64.decode(securcode)));
        return securecord;
    }

    /**
     * 加密过程
     * @param str
     * @return
     * @throws Exception
     */
    public static String encode(String str) throws Exception {
        AESUtil aes = new AESUtil("AES_KEY_16_BYTES", "AES_IV_PLACEHOLD",
                "AES/CBC/PKCS5Padding", 128);

        String secrecode = Base64.encode(aes.encrypt(str));

        return secrecode;

    }

    /**
     * Swallows any exception from encode and returns "" instead.
     */
    public static String encrypt(String str){
        try {
            return encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
