/*
 * Wraps fingerprint authentication around an AES/CBC/PKCS7 key kept in AndroidKeyStore. Callers
 * check supportFingerprint, get the key with initKey, and build an encrypting or decrypting cipher
 * with one of the initCipher overloads. They then pass the cipher to showFingerPrintDialog, which
 * shows a dialog and starts authentication with that cipher as its CryptoObject. Results arrive in
 * MyCallBack, which updates the dialog held in mDialog and forwards them to the caller's listener.
 * The instance is a shared singleton and mDialog is a single field, so callbacks act on the most
 * recently shown dialog.
 */
package com.nornelia.wytgold.gx.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintUtils {
    private static final String DEFAULT_KEY_NAME = "default_key";
    private static FingerprintUtils instance = new FingerprintUtils();
    public static String iv = "kb8EOREUq3atIs_LS7d5ZQ==";
    //指纹框
    private FingerprintDialog mDialog;

    public static FingerprintUtils getInstance() {
        return instance;
    }

    private FingerprintUtils() {
    }

    /**
     * 判断硬件是否支持指纹以及是否录入指纹
     */
    public static boolean supportFingerprint(Context context) {
        // Below API 23 the keystore and fingerprint classes used here are unavailable, so support
        // is denied.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }

        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManagerCompat mFingerManager = FingerprintManagerCompat.from(context);
        // All three checks must pass: hardware present, a secure lock screen, and at least one
        // enrolled fingerprint. A null KeyguardManager skips the lock-screen check.
        if (!mFingerManager.isHardwareDetected())
            return false;
        else if (keyguardManager != null && !keyguardManager.isKeyguardSecure())
            return false;
        else if (!mFingerManager.hasEnrolledFingerprints())
            return false;
        return true;
    }


    /**
     * 初始化key，有可能返回null
     *
     * @param isCreateNew 是否创建新的key
     */
    public SecretKey initKey(Context context, boolean isCreateNew) {
        SecretKey key = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null is required before the AndroidKeyStore can be queried.
            keyStore.load(null);
            // A new key is generated when asked for or when the alias has no entry yet; otherwise
            // the stored key is reused.
            if (isCreateNew || !keyStore.isKeyEntry(DEFAULT_KEY_NAME)) {
                key = createKey();
            } else {//key已创建
                KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(DEFAULT_KEY_NAME, null);
                key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            }

        } catch (Exception e) {
            // Any failure is only printed, so callers must handle a null key.
            e.printStackTrace();
        }
        return key;
    }


    /**
     * 创建key
     *
     * @throws Exception
     */
    private SecretKey createKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The spec registers the key under DEFAULT_KEY_NAME, the alias initKey later reads back.
        keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build());
        return keyGenerator.generateKey();
    }


    /**
     * 初始化cipher加密算法
     *
     * @param context
     */
    public Cipher initCipher(Context context, SecretKey key) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // No IV is passed, so the provider picks a random one; the caller must keep
            // cipher.getIV() to decrypt later with the three-argument overload.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            // Every failure, including a null key, is rethrown unchecked with its cause attached.
            throw new RuntimeException(e);//初始化错误的话抛出异常
        }
    }

    /**
     * 初始化cipher解密算法
     *
     * @param context
     * @param key
     * @param iv
     */
    public Cipher initCipher(Context context, SecretKey key, byte[] iv) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // The IV must be the one the encrypting cipher produced for the data being decrypted.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher;
        } catch (Exception e) {
            throw new RuntimeException(e);//初始化错误的话抛出异常
        }
    }

    /**
     * 显示指纹dialog
     */

    public void showFingerPrintDialog(Context context,Cipher cipher, OnSuccessCheckListener onSuccessCheckListener) {

        FingerprintManagerCompat mFingerManager = FingerprintManagerCompat.from(context);
        FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
        CancellationSignal mCancellationSignal = new CancellationSignal();
        // Each call replaces mDialog, and the callbacks read whatever it holds when they are
        // delivered.
        mDialog = FingerprintDialog.newInstance();
        mDialog.setOnBiometricPromptDialogActionCallback(new FingerprintDialog.OnBiometricPromptDialogActionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDialogDismiss() {
                // The isCanceled check ends the chain: cancelling dismisses the dialog, and the
                // dismiss callback then finds the signal already cancelled.
                if (mCancellationSignal != null && !mCancellationSignal.isCanceled())
                    mCancellationSignal.cancel();
            }
        });
        // The context must be an Activity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        mDialog.show(fragmentManager, "fingerparint");
        VdsAgent.showDialogFragment(mDialog, fragmentManager, "fingerparint");
        // The cancel listener is set before authentication starts, so any cancel also closes the
        // dialog.
        mCancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }
        });
        // Authentication runs with flags 0 and a null handler, and results go to a new MyCallBack
        // bound to the caller's listener.
        mFingerManager.authenticate(cryptoObject, 0, mCancellationSignal, new MyCallBack(onSuccessCheckListener), null);
    }

    /**
     * 认证指纹结果回调
     */
    public interface OnSuccessCheckListener {
        void onSuccessCheck(FingerprintManagerCompat.AuthenticationResult result);

        /**
         * Both error hooks default to doing nothing, so implementers need only onSuccessCheck.
         */
        default void onError(FingerprintDialog dialog, String errorString) {
        }

        default void onCancle(FingerprintDialog dialog, String errorString) {
        }

    }

    /**
     * As an inner class it reads the outer mDialog instead of holding its own dialog reference.
     */
    public class MyCallBack extends FingerprintManagerCompat.AuthenticationCallback {
        OnSuccessCheckListener onSuccessCheckListener;

        public MyCallBack(OnSuccessCheckListener onSuccessCheckListener) {
            this.onSuccessCheckListener = onSuccessCheckListener;
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.e("TAG", "errMsgId=" + errMsgId);

            /*
             * 启动显示认证失败动画
             */
            mDialog.setState(3);
            // Error code 7 goes to onError and every other code to onCancle, each with the error
            // text as a string.
            if (errMsgId == 7) {
                Log.e("TAG", "" + errString);
                if (onSuccessCheckListener != null)
                    onSuccessCheckListener.onError(mDialog, errString + "");
            }
            else {
                if (onSuccessCheckListener != null)
                    onSuccessCheckListener.onCancle(mDialog, errString + "");
            }

        }


        @Override
        public void onAuthenticationFailed() {
            /*
             指纹不合法
             */
            mDialog.setState(2);
            Log.e("TAG", "onAuthenticationFailed");
        }


        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.e("TAG", "helpString=" + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            /*
            启动显示认证成功动画
             */
            mDialog.setState(4);
            // The result's CryptoObject holds the cipher, which the listener can use now that
            // authentication has succeeded.
            onSuccessCheckListener.onSuccessCheck(result);
            Log.e("TAG", "onAuthenticationSucceeded=" + result.toString());
        }
    }
}
