/*
 * Registers a JCA provider named "AndroidKeyStore" so code that asks for that key store, an AES
 * key generator or an AES/CBC/PKCS7Padding cipher can run on the JVM. Generator stores each new
 * key in the static KEYS map under the alias from its KeyGenParameterSpec, Store reads and writes
 * the same map, and Pkcs7 passes every call to a SunJCE cipher. KEYS is shared by all instances
 * and lasts as long as the JVM. install must run before the app first asks for the provider, and a
 * generator must be initialised with a KeyGenParameterSpec to give the key an alias.
 */
package com.nornelia.wytgold.gx.login;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for Android's "AndroidKeyStore" JCA provider, which Robolectric does not have: AES
 * keys kept in memory under their alias, and AES/CBC/PKCS7Padding (the JDK's PKCS5 padding, the
 * same for AES). Keys are not bound to a fingerprint check here.
 */
public final class TestAndroidKeyStore extends Provider {
    /**
     * Shared by Generator and Store; writers synchronize on the map itself.
     */
    static final Map<String, SecretKey> KEYS = new HashMap<>();

    private TestAndroidKeyStore() {
        // JCA finds a provider by this exact name when a lookup names it.
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android key store");
        // Each entry maps a service type and algorithm to a class that JCA builds by reflection,
        // which is why those classes are public with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        put("Cipher.AES/CBC/PKCS7Padding", Pkcs7.class.getName());
    }

    /**
     * The null check inside a synchronized method adds the provider only once however often it is
     * called; addProvider puts it last, so lookups that name no provider reach it only when no
     * earlier provider offers the algorithm.
     */
    static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestAndroidKeyStore());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int size = 128;

        /**
         * A random-only init leaves the alias and size as they were, 128 bits if never set.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        /**
         * Any spec other than KeyGenParameterSpec fails the cast with ClassCastException.
         */
        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            size = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
        }

        /**
         * Sets the size in bits; the alias is left untouched.
         */
        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // size is in bits: 128 gives 16 bytes, 256 gives 32.
            byte[] bytes = new byte[size / 8];
            // A fresh SecureRandom is used; the one passed to init is not kept.
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            synchronized (KEYS) {
                // A second key under the same alias replaces the first.
                KEYS.put(alias, key);
            }
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (KEYS) {
                return KEYS.get(alias);
            }
        }

        /**
         * Returns null for an unknown alias; otherwise wraps the stored key.
         */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = (SecretKey) engineGetKey(alias, null);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        /**
         * Only secret keys are held, so there are no certificates, chains or creation dates.
         */
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        /**
         * The cast admits only SecretKey values; the password and chain are ignored.
         */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (KEYS) {
                KEYS.put(alias, (SecretKey) key);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (KEYS) {
                KEYS.remove(alias);
            }
        }

        /**
         * Aliases come in HashMap order, not insertion order.
         */
        @Override
        public Enumeration<String> engineAliases() {
            synchronized (KEYS) {
                return Collections.enumeration(KEYS.keySet());
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (KEYS) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        /**
         * Every entry is a secret key, so this is true exactly when the alias exists.
         */
        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Store and load do nothing, so KeyStore.load(null), which the KeyStore API needs before
         * use, succeeds, and keys live only in KEYS.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** AES/CBC/PKCS7Padding over the JDK's AES/CBC/PKCS5Padding. */
    public static final class Pkcs7 extends CipherSpi {
        /**
         * All cipher state (key, IV, buffered bytes) lives in this one delegate.
         */
        private final Cipher cipher;

        public Pkcs7() throws Exception {
            // Naming SunJCE fixes the JDK's implementation whatever the provider order.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        }

        /**
         * Mode and padding are fixed by the delegate, so requests to change either are ignored.
         */
        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        /**
         * 16 for AES.
         */
        @Override
        protected int engineGetBlockSize() {
            return cipher.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        /**
         * After an encrypt init without parameters the delegate makes a random IV; callers read it
         * here and must keep it to decrypt.
         */
        @Override
        protected byte[] engineGetIV() {
            return cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        /**
         * With no IV, CBC decryption through this overload is refused by SunJCE with
         * InvalidKeyException.
         */
        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            cipher.init(opmode, key, random);
        }

        /**
         * The usual decrypt path: an IvParameterSpec carrying the IV saved at encryption.
         */
        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        /**
         * When encrypting, only whole blocks come out: 20 bytes in gives 16, and 4 wait for
         * doFinal.
         */
        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher.update(input, offset, len, output, outputOffset);
        }

        /**
         * Encryption pads up to the next 16-byte multiple: 20 bytes become 32 and 16 become 32;
         * decryption strips the padding, and a wrong key or IV usually ends in
         * BadPaddingException.
         */
        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }

        /**
         * output needs room for engineGetOutputSize bytes from outputOffset, or
         * ShortBufferException is thrown.
         */
        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outputOffset);
        }
    }
}
