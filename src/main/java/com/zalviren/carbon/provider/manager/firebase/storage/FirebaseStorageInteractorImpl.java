/*
 * Implements the storage interactor contract, which has no methods, with no state.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

public class FirebaseStorageInteractorImpl implements FirebaseStorageInteractor {
}
