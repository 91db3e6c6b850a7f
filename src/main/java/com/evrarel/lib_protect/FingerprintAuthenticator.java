/*
 * Prepares fingerprint authentication backed by a keystore key. The constructor gets an AES key
 * generator and the AndroidKeyStore, generates a CBC/PKCS7 key that requires user authentication,
 * builds a matching cipher and initializes it for encryption; only then does it wrap the cipher in
 * a CryptoObject and create the UI helper. If any of those steps fails, uiHelper stays null, and
 * startListening and stopListening then do nothing.
 */
package com.evrarel.lib_protect;

import android.annotation.TargetApi;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintAuthenticator {

    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    private FingerprintManagerCompat fingerprintManager;
    public FingerprintUiHelper uiHelper;
    private Context context;

    @TargetApi(23)
    public FingerprintAuthenticator(Context context, FingerprintCallback callback) {
        this.context = context;
        fingerprintManager = FingerprintManagerCompat.from(context);
        keyGenerator = getKeyGenerator();
        keyStore = getKeyStore();
        if (createKey()) {
            cipher = createCipher(keyStore);
            if (initCipher()) {
                cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
                createUiHelper(callback);
            }
        }
    }

    /**
     * Relies on createKey having stored the key under the same alias and on cipher already being
     * set. A null cipher or key, or any keystore error, is caught and reported as false.
     */
    private boolean initCipher() {
        try {
            keyStore.load(null);
            SecretKey key =
                    (SecretKey) keyStore.getKey("EvraRelFingerPrintLockKey", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Cipher createCipher(KeyStore keyStore) {
        Cipher cipher = null;
        try {
            // The transformation must match the block mode and padding given in createKey;
            // otherwise init with that key fails.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

    public void startListening() {
        if (uiHelper != null) {
            uiHelper.startListening(cryptoObject);
        }
    }

    public void createUiHelper(FingerprintCallback callback) {
        FingerprintUiHelperFactory uiHelperFactory = new FingerprintUiHelperFactory(fingerprintManager);
        uiHelper = uiHelperFactory.createUiHelper(context, callback);
        if (!uiHelper.isFingerprintAuthAvailable()) {
        }
    }

    public void stopListening() {
        if (uiHelper != null) {
            uiHelper.stopListening();
        }
    }

    /**
     * Because user authentication is required, the key will not encrypt until the user has
     * authenticated, so the cipher is only useful after a successful fingerprint check on
     * cryptoObject. A null keyStore or keyGenerator makes this method throw internally and return
     * false.
     */
    @TargetApi(23)
    public boolean createKey() {
        try {
            keyStore.load(null);
            KeyGenParameterSpec keySpec =
                    new KeyGenParameterSpec.Builder("EvraRelFingerPrintLockKey",
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build();
            keyGenerator.init(keySpec);
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public KeyStore getKeyStore() {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            return null;
        }
        return keyStore;
    }

    /**
     * Returns null if the provider or algorithm is unavailable; createKey then fails on the null
     * generator and the constructor stops.
     */
    public KeyGenerator getKeyGenerator() {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (Exception e) {
        }
        return keyGenerator;
    }
}
