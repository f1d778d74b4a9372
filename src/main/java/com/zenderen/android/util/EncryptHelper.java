/*
 * Provides Base64 and hex encoding, a SHA-256 based key-name hash, storage of secret keys in a
 * keystore file, AES-CBC encryption with password-derived or supplied keys, and MD5 digests of
 * strings and files. Keys are saved to and read from a single file in the app cache directory, so
 * save and load must be given the same keystore and key passwords. The Aes facade passes calls
 * through to AesHelper. AesHelper.encrypt writes an optional salt, a random IV and the ciphertext
 * as Base64 parts joined by SEPARATOR. The decrypt methods split that text back apart, and
 * decryptPbe can rebuild the key from the embedded salt.
 */
package com.zenderen.android.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.internal.Util;

public class EncryptHelper {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * File name inside the app cache directory; both keystore methods build the same path from it,
     * so they read and write the same file.
     */
    private static final String KeyStoreFileName = "default.keystore";
    private static final String AndroidKeyStore = "JKS";

    /**
     * NO_WRAP keeps the output on one line, which matters because encrypted parts are joined by
     * SEPARATOR and later split on it.
     */
    public static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256 and Base64-encodes the 32-byte digest. It then takes
     * String.hashCode of that text, so the result is a decimal int string that may be negative,
     * such as "-12345". Returns null only if SHA-256 is unavailable.
     */
    public static String hashKeyName(String keyName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = keyName.getBytes(UTF_8);
            digest.update(bytes, 0, bytes.length);
            return "" + toBase64(digest.digest()).hashCode();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] fromBase64(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * Masking with 0xff maps each byte to 0..255, so a negative byte never yields an "ffffff"
     * prefix. Values below 16 get a leading zero so every byte takes exactly two characters; for
     * example {0x0A, 0xFF} gives "0aff", and an empty array gives "".
     */
    public static String byte2HexString(byte[] b) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if ((b[i] & 0xff) < 16) {
                result.append("0");
            }
            result.append(Integer.toHexString(b[i] & 0xff));
        }
        return result.toString();
    }

    /**
     * Loads the existing store, or starts an empty one, then adds the entry and rewrites the whole
     * file. An empty keystore password loads and stores with null, and an empty key password
     * stores the entry with no protection parameter. Any failure is printed and swallowed, so the
     * caller gets no sign that the key was not saved.
     */
    public static void saveKeyInKeystore(String keystorePassword, String keyPassword, String keyAlias, SecretKey key) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            KeyStore androidKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            File keystoreFile = new File(ApplicationContext.getApplicationContext().getCacheDir(),
                    KeyStoreFileName);
            // A missing or zero-length file holds no keystore data to parse, so load(null) starts
            // an empty store instead.
            if (!keystoreFile.exists()) {
                keystoreFile.createNewFile();
                androidKeyStore.load(null);
            } else if (keystoreFile.length() <= 0) {
                androidKeyStore.load(null);
            } else {
                fis = new FileInputStream(keystoreFile);
                if (TextUtils.isEmpty(keystorePassword)) {
                    androidKeyStore.load(fis, null);
                } else {
                    androidKeyStore.load(fis, keystorePassword.toCharArray());
                }
            }
            // setEntry replaces any entry already stored under the same alias.
            androidKeyStore.setEntry(keyAlias, new KeyStore.SecretKeyEntry(key),
                    TextUtils.isEmpty(keyPassword) ? null : new KeyStore.PasswordProtection(keyPassword.toCharArray()));

            // Opened only after the store has been read, because FileOutputStream truncates the
            // file and would empty it before load could read it.
            fos = new FileOutputStream(keystoreFile);
            if (TextUtils.isEmpty(keystorePassword)) {
                androidKeyStore.store(fos, null);
            } else {
                androidKeyStore.store(fos, keystorePassword.toCharArray());
            }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                Util.closeQuietly(fis);
            }
            if (fos != null) {
                Util.closeQuietly(fos);
            }
        }
    }

    /**
     * Returns null when the file is missing, when the alias is absent, when the entry is not a
     * SecretKey, or on any listed exception, which is printed. The passwords must match those
     * given to saveKeyInKeystore.
     */
    public static SecretKey loadKeyFromKeystore(String keyAlias, String keystorePassword, String keyPassword) {
        FileInputStream fis = null;
        try {
            KeyStore androidKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            File keystoreFile = new File(ApplicationContext.getApplicationContext().getCacheDir(),
                    KeyStoreFileName);
            if (!keystoreFile.exists()) {
                // Leaves an empty file behind; saveKeyInKeystore later sees zero length and starts
                // a fresh store.
                keystoreFile.createNewFile();
                return null;
            }
            fis = new FileInputStream(keystoreFile);
            if (TextUtils.isEmpty(keystorePassword)) {
                androidKeyStore.load(fis, null);
            } else {
                androidKeyStore.load(fis, keystorePassword.toCharArray());
            }
            if (androidKeyStore.containsAlias(keyAlias)) {
                Key key;
                if (TextUtils.isEmpty(keyPassword)) {
                    key = androidKeyStore.getKey(keyAlias, null);
                } else {
                    key = androidKeyStore.getKey(keyAlias, keyPassword.toCharArray());
                }
                // The instanceof test also turns a null result from getKey into a null return.
                if (key instanceof SecretKey) {
                    return (SecretKey) key;
                }
            }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException
                | UnrecoverableKeyException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                Util.closeQuietly(fis);
            }
        }
        return null;
    }

    static public class Aes {
        public static class Normal {
            public static SecretKey generateKey() throws NoSuchAlgorithmException {
                return AesHelper.generateSecretKey();
            }

            public static String decrypt(String encryptedText, SecretKey key) {
                return AesHelper.decrypt(encryptedText, key);
            }

        }

        public static class Pbe {
            public static SecretKey generateKey(String password, String salt)
                    throws NoSuchAlgorithmException, InvalidKeySpecException {
                return AesHelper.generatePbeKey(password, salt);
            }

            /**
             * The password must be non-empty here, but when a key is supplied AesHelper.decryptPbe
             * uses the key directly and does not derive anything from the password.
             */
            public static String decryptPbe(String encryptedText, String password, SecretKey key) {
                if (password == null || "".equals(password) || key == null) {
                    throw new IllegalArgumentException("Invalid or null key");
                }
                return AesHelper.decryptPbe(encryptedText, password, key);
            }

            /**
             * Passing a null key makes AesHelper rebuild the key from this password and the salt
             * stored in the text.
             */
            public static String decryptPbe(String encryptedText, String password) {
                if (password == null || "".equals(password)) {
                    throw new IllegalArgumentException("Invalid or null key");
                }
                return AesHelper.decryptPbe(encryptedText, password, null);
            }
        }

        /**
         * The salt text is only prepended to the output; it plays no part in deriving the key,
         * which comes entirely from base64Key.
         */
        public static String encrypt(String plainText, String saltText, String base64Key) {

            return AesHelper.encrypt(plainText, saltText, base64Key);
        }

        public static String encrypt(String plainText, String base64Key) {
            return encrypt(plainText, null, base64Key);
        }

        public static String encrypt(String plainText, SecretKey key) {
            return encrypt(plainText, null, key);
        }

        public static String encrypt(String plainText, byte[] salt, SecretKey key) {
            return AesHelper.encrypt(plainText, salt, key);
        }
    }

    public static class AesHelper {

        private static final String AES = "AES";
        private static final String PBKDF2WithHmacSHA1 = "PBKDF2WithHmacSHA1";
        private static final String CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding"; //Cipher Block Chaining
        /**
         * PBKDF2 iteration count used by generatePbeKey.
         */
        private static int ITERATION_COUNT = 1000;
        /**
         * In bits; used both for AES key generation and as the PBKDF2 output length, so every key
         * produced here is 16 bytes.
         */
        private static final int KEY_LENGTH = 128;
        /**
         * Passed to randomBytes, so generateSalt returns 128 bytes.
         */
        private static final int SALT_LENGTH = 128;
        /**
         * 16 bytes, the AES block size that CBC requires for the IV.
         */
        private static final int IV_LENGTH = 16;
        /**
         * The standard Base64 alphabet has no "]", so splitting on it cannot cut inside an encoded
         * part.
         */
        public static final String SEPARATOR = "]";

        /**
         * A null or empty salt string produces the two-part output with no salt prefix.
         */
        public static String encrypt(String plainText, String saltStr, String base64Key) {
            SecretKey secretKey = getKey(base64Key);
            if (saltStr == null || "".equals(saltStr)) {
                return encrypt(plainText, null, secretKey);
            }
            return encrypt(plainText, saltStr.getBytes(UTF_8), secretKey);
        }

        /**
         * Uses a fresh random IV on each call, so the same plaintext encrypts differently each
         * time, and the IV is written into the output for decrypt. For example, with salt "ab" and
         * a 5-byte plaintext, PKCS5 pads to 16 bytes, giving "YWI=]" + 24 IV chars + "]" + 24
         * ciphertext chars.
         */
        public static String encrypt(String plainText, byte[] salt, SecretKey key) {
            try {
                Cipher cipher = Cipher.getInstance(CBC_TRANSFORMATION);
                System.out.println("iv length " + cipher.getBlockSize());
                byte[] ivBytes = generateIv();
                System.out.println("IV: " + byte2HexString(ivBytes));
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
                System.out.println("Cipher IV: " + (cipher.getIV() == null ? null : byte2HexString(cipher.getIV())));
                byte[] cipherBytes = cipher.doFinal(plainText.getBytes(UTF_8));
                if (salt != null) {
                    return String.format("%s%s%s%s%s", toBase64(salt), SEPARATOR, toBase64(ivBytes), SEPARATOR, toBase64(cipherBytes));
                }
                return String.format("%s%s%s", toBase64(ivBytes), SEPARATOR, toBase64(cipherBytes));
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Two parts are read as IV and ciphertext. With three parts the first (salt) part is
         * ignored, and any other count throws IllegalArgumentException. The key must be the one
         * used to encrypt.
         */
        public static String decrypt(String encryptedTextGroup, SecretKey key) {
            String[] split = encryptedTextGroup.split(SEPARATOR);
            byte[] iv;
            byte[] encryptedText;
            if (split.length == 2) {
                iv = fromBase64(split[0]);
                encryptedText = fromBase64(split[1]);
            } else if (split.length == 3) {
                iv = fromBase64(split[1]);
                encryptedText = fromBase64(split[2]);
            } else {
                throw new IllegalArgumentException("Invalid encrypted text format");
            }
            return decrypt(encryptedText, key, iv);
        }

        /**
         * With a wrong key or IV, CBC decryption either fails the padding check, which is rethrown
         * wrapped in a RuntimeException, or returns wrong text.
         */
        private static String decrypt(byte[] encryptedBytes, SecretKey key, byte[] iv) {
            try {
                Cipher cipher = Cipher.getInstance(CBC_TRANSFORMATION);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
                byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
                return new String(decryptedBytes, UTF_8);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * The key size follows the decoded byte count; AES accepts 16, 24 or 32 bytes when the
         * cipher is initialised.
         */
        public static SecretKey getKey(String base64Key) {
            byte[] keyBytes = fromBase64(base64Key);
            return new SecretKeySpec(keyBytes, AES);
        }

        /**
         * Re-wraps the encoded bytes in a SecretKeySpec so the result has the same form as keys
         * from getKey.
         */
        public static SecretKey generateSecretKey() throws NoSuchAlgorithmException {
            SecureRandom random = new SecureRandom();
            KeyGenerator keyGen = KeyGenerator.getInstance(AES);
            keyGen.init(KEY_LENGTH, random);
            byte[] keyBytes = keyGen.generateKey().getEncoded();
            return new SecretKeySpec(keyBytes, AES);
        }

        /**
         * The same password and salt always yield the same key. The factory's key is re-wrapped
         * under "AES" so that it can initialise an AES cipher.
         */
        public static SecretKey generatePbeKey(String password, String saltStr)
                throws NoSuchAlgorithmException, InvalidKeySpecException {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2WithHmacSHA1);
            PBEKeySpec pbeSpec = new PBEKeySpec(password.toCharArray(), saltStr.getBytes(UTF_8), ITERATION_COUNT, KEY_LENGTH);
            SecretKey secret = factory.generateSecret(pbeSpec);
            byte[] keyBytes = secret.getEncoded();
            SecretKey secretKey = new SecretKeySpec(keyBytes, AES);
            return secretKey;
        }

        /**
         * Needs all three parts because the salt is required. The salt bytes are decoded to a
         * String and re-encoded as UTF-8, so the derived key matches only when the original salt
         * bytes were valid UTF-8, such as a salt string passed to encrypt.
         */
        public static String decryptPbe(String encryptedText, String password, SecretKey key) {
            String[] split = encryptedText.split(SEPARATOR);
            if (split.length != 3) {
                throw new IllegalArgumentException("Invalid encytpted text format");
            }
            byte[] salt = fromBase64(split[0]);
            byte[] iv = fromBase64(split[1]);
            byte[] encryptedBytes = fromBase64(split[2]);
            // If derivation throws, the error is printed and key stays null when passed to
            // decrypt.
            if (key == null) {
                try {
                    key = generatePbeKey(password, new String(salt, UTF_8));
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    e.printStackTrace();
                }
            }
            return decrypt(encryptedBytes, key, iv);
        }

        public static byte[] generateSalt() {
            return randomBytes(SALT_LENGTH);
        }

        private static byte[] generateIv() {
            return randomBytes(IV_LENGTH);
        }

        /**
         * Creates a new SecureRandom on every call and fills the whole array.
         */
        private static byte[] randomBytes(int length) {
            SecureRandom random = new SecureRandom();
            byte[] b = new byte[length];
            random.nextBytes(b);
            return b;
        }
    }


    static public class Md5 {
        private static final String MD5 = "MD5";

        /**
         * Uses the platform default charset rather than UTF_8. Returns 32 lowercase hex
         * characters, or null if MD5 is unavailable.
         */
        public static String md5(String plaintext) {
            try {
                MessageDigest md = MessageDigest.getInstance(MD5);
                md.update(plaintext.getBytes());
                byte[] mdBytes = md.digest();
                return byte2HexString(mdBytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * times=1 gives a single md5, and each further round hashes the 32-character hex string of
         * the previous round, so times=3 is md5(md5(md5(x))). Values below 1 throw.
         */
        public static String multiMd5(String plainText, int times) {
            if (times < 1) {
                throw new IllegalArgumentException(String.format("multiMd5 %s must > 1", times));
            }
            String md5 = md5(plainText);
            for (int i = 0; i < times - 1; i++) {
                md5 = md5(md5);
            }
            return md5;
        }

        /**
         * Maps the whole file read-only and digests the buffer. A null file, a missing file
         * (FileNotFoundException) or any I/O error returns null.
         */
        public static String md5(File file) {
            FileInputStream fis = null;
            if (file == null) {
                return null;
            }
            try {
                fis = new FileInputStream(file);
                FileChannel fileChannel = fis.getChannel();
                MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                MessageDigest md5 = MessageDigest.getInstance(MD5);
                md5.update(buffer);
                return byte2HexString(md5.digest());
            } catch (IOException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fis != null) {
                    Util.closeQuietly(fis);
                }
            }
        }

        /**
         * Joins salt and password with no delimiter, so ("ab","c") and ("a","bc") hash the same.
         */
        public static String md5(String salt, String password) {
            return md5(salt + password);
        }
    }

}
