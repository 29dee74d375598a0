package com.drarerex.frame.provider.manager.crypto;

import android.util.Log;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.CryptLib;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

public class CryptoAesClient {

  private static final String TAG = "CryptoAesClient";
  private CryptLib cryptLib;

  /**
   * Pre-initializes the CryptLib instance.
   *
   * @return Completable that indicates success of initialization or initialization error
   */
  public Completable initialize() {
    return Completable.create(new CompletableOnSubscribe() {
      @Override
      public void subscribe(CompletableEmitter emitter) throws Exception {
        getCryptLib();
        emitter.onComplete();
      }
    });
  }

  private synchronized CryptLib getCryptLib() {
    if (cryptLib == null) {
      Logger.debug(TAG, "initInstance: initializing instance");
      cryptLib = new CryptLib();
    }
    return cryptLib;
  }

  private String decryptBlocking(String inputText, String associatedData) throws Exception {
    return getCryptLib().decrypt(inputText, associatedData);
  }

  /**
   * Encrypts inputText with the associatedData, retrying up to three times.
   *
   * @param inputText      text to encrypt
   * @param associatedData data used for the encryption
   * @return encrypted text, or an empty string when an argument is null; emits the error
   *     when encryption fails
   */
  public Single<String> encrypt2(String inputText, String associatedData) {
    Logger.debug(TAG, "encrypt() called");
    if (inputText == null || associatedData == null) {
      Log.e(TAG, "encrypt: inputText or associatedData is NULL");
      return Single.just("");
    }
    return Single.fromCallable(() -> encryptBlocking(inputText, associatedData))
        .retry(3L)
        .onErrorResumeNext(new Function<Throwable, SingleSource<? extends String>>() {
          @Override
          public SingleSource<? extends String> apply(Throwable throwable) throws Throwable {
            Logger.errorWithThrowable(TAG, "apply: encrypt() failed", throwable);
            return Single.error(throwable);
          }
        });
  }

  private String encryptBlocking(String inputText, String associatedData) throws Exception {
    return getCryptLib().encrypt(inputText, associatedData);
  }

  /**
   * Decrypts inputText with the associatedData, retrying up to three times.
   *
   * @param inputText      text to decrypt
   * @param associatedData data used for the decryption
   * @return decrypted text, an empty string when an argument is null, or inputText unchanged
   *     when decryption fails
   */
  public Single<String> decrypt2(String inputText, String associatedData) {
    Logger.debug(TAG, "decrypt() called");
    if (inputText == null || associatedData == null) {
      Log.e(TAG, "decrypt: inputText or associatedData is NULL");
      return Single.just("");
    }
    return Single.fromCallable(() -> decryptBlocking(inputText, associatedData))
        .retry(3L)
        .onErrorResumeNext(new Function<Throwable, SingleSource<? extends String>>() {
          @Override
          public SingleSource<? extends String> apply(Throwable throwable) throws Throwable {
            Logger.errorWithThrowable(TAG, "apply: decrypt() failed", throwable);
            return Single.just(inputText);
          }
        });
  }
}
