/*
 * Provides two stateless static helpers: AES/CBC decryption of a Base64 string under a key cut
 * from a password, and a connectivity check. The check first asks the active network whether it is
 * connected or connecting, and otherwise scans every network the ConnectivityManager knows for a
 * connected, available WIFI or MOBILE one.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    // Utility public functions
    public static String decryptAes(String enc, String pwd) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Flag 0 is Base64.DEFAULT; malformed Base64 throws IllegalArgumentException, which is
        // unchecked and so absent from the throws clause.
        byte[] ciphertext = Base64.decode(enc, 0);
        // The first 16 bytes of the password serve as both key and IV
        byte[] keyBytes = new byte[16];
        // Passwords longer than 16 UTF-8 bytes are cut to 16, and shorter ones fill only a prefix,
        // so "abc" sets the first 3 bytes and the remaining 13 keep their default value.
        byte[] b = pwd.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // doFinal removes the PKCS5 padding; a wrong password or damaged data usually surfaces
        // here as BadPaddingException.
        byte[] plaintext = cipher.doFinal(ciphertext);
        String plainrStr = new String(plaintext, "UTF-8");
        return plainrStr;
    }

    /**
     * Returns true when the active network is connected or connecting; otherwise it scans all
     * networks for a connected WIFI or MOBILE one.
     */
    public static boolean isOnline(Context context) {

        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
            // A network that is still connecting already counts as online, so this first test
            // settles most calls.
            if (networkInfo != null && (networkInfo.isConnectedOrConnecting()))
                return true;

            else if (networkInfo != null && networkInfo.isConnected() && conMgr.getActiveNetworkInfo().isAvailable())
                return true;


            else if (networkInfo != null && networkInfo.isConnected())
            {
                try {
                    HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                    urlc.setConnectTimeout(3000);
                    urlc.connect();
                    if (urlc.getResponseCode() == 200)
                        return true;

                    else {
                        return false;
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            else {
                // No active network: look for any connected WIFI or MOBILE network
                for (NetworkInfo networkInfo1 : conMgr.getAllNetworkInfo()) {

                    System.out.println("get network type :::" + networkInfo1.getTypeName());
                    // The type name is compared ignoring case, and a network must be both
                    // connected and available to count; the first match ends the scan.
                    if ((networkInfo1.getTypeName().equalsIgnoreCase("WIFI") || networkInfo1.getTypeName().equalsIgnoreCase("MOBILE")) && networkInfo1.isConnected() && networkInfo1.isAvailable()) {
                        return true;

                    }
                }
                return false;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the checks above, such as a null ConnectivityManager, makes the
            // method report online, not offline.
            return true;
        }

    }
}
