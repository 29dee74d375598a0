/*
 * Declares a storage interactor contract that has no methods.
 */
package com.zalviren.carbon.provider.manager.firebase.storage;

public interface FirebaseStorageInteractor {
}
