/*
 * Turns a text secret into a 16-byte AES key, then uses it to encrypt strings into Base64 text and
 * to decrypt them back. Both directions derive the key the same way, so only matching secrets
 * round-trip. Any failure prints a stack trace and returns an empty string instead of throwing.
 */
package co.uk.calnolin.engageapp.core.data;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
    public static String toAesKey (String key) {
        // A secret longer than 16 characters keeps only its first 15, and the loop then pads it to
        // 16, so "secret" becomes "secret" followed by ten "c".
        if (key.length() > 16) {
            key = key.substring(0, 15);
        }

        while (key.length() < 16) {
            key = key + "c";
        }
        return Base64.encodeToString(key.getBytes(), Base64.DEFAULT);
    }

    public static String decrypt(String strToDecrypt, String secret)
    {
        String val = "";
        byte[] raw = AesCipher.toAesKey(secret).getBytes();
        // The key is the first 16 bytes of the Base64 text from toAesKey, not the padded secret
        // itself; encrypt derives it the same way.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, 0, 16, "AES");
        try
        {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] bytes = Base64.decode(strToDecrypt, Base64.DEFAULT);
            val =  new String(cipher.doFinal(bytes), "UTF8");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return val;
    }

    public static String encrypt(String strToEncrypt, String secret) {
        String val = "";

        byte[] raw = AesCipher.toAesKey(secret).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, 0, 16, "AES");
        try
        {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] bytes = cipher.doFinal(strToEncrypt.getBytes("UTF8"));

            val =  Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return val;
    }
}
