package com.norrolin.englishdistionary.data;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher {
    /** AES in CBC mode with PKCS5 padding; the key's length picks AES-128, 192 or 256. */
    public static byte[] decrypt(byte[] ivBytes, byte[] keyBytes, byte[] textBytes) throws Exception {
        // The IV must be 16 bytes and the key 16, 24 or 32; other sizes make init throw.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return cipher.doFinal(textBytes);
    }
}
