/*
 * Wraps a Realm database behind static helpers and a small injectable interactor. The constructor
 * sets the default configuration and test-opens it once. Every later call opens its own default
 * instance, does its work, and closes it again. Reads either copy results out of Realm or hand
 * back live results bound to the caller's instance. Writes go through copyToRealmOrUpdate in sync
 * or async transactions, and the async ones are wrapped in RxJava Single or Completable so they
 * run on the subscribing thread. Deletes use reflection to cascade into linked objects and lists
 * before removing the parent.
 */
package com.zalviren.carbon.provider.manager.realm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.RealmMigrations;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.error.ReOpenAppManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RealmInteractorImpl implements RealmInteractor {

    /**
     * Shared by every log call in this class; it is protected and not final, so a subclass can
     * change it.
     */
    protected static String logTag = "RealmInteractorImpl";

    /**
     * Initializes Realm with the default configuration and falls back to a configuration
     * that deletes the realm if a migration is needed when opening it fails.
     *
     * @param context Context used to init database
     */
    @Inject
    public RealmInteractorImpl(final Context context) {
        // Init Realm (just once per application)
        Realm.init(context);
        // The default configuration must be set before the test open below, because
        // getDefaultInstance reads it.
        Realm.setDefaultConfiguration(createConfigBuilder().build());
        boolean isSuccessful = true;
        // Opening the instance once makes a schema mismatch or a corrupt file surface here, not on
        // the first real query; try-with-resources closes the test instance at once.
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            Logger.debug(logTag, "No deletion needed in migration of realm: "+defaultInstance);
        } catch (Exception e) {
            BreadcrumbHelper.logError(logTag, "RealmInteractorImpl constructor", e);
            isSuccessful = false;
            // A RealmMigrationNeededException is handled only by the fallback configuration in
            // finally. Any other failure also wipes app data via cleanData2 and re-initialises
            // crash reporting.
            if (!(e instanceof RealmMigrationNeededException)) {
                boolean isCleaned = ReOpenAppManager.cleanData2(context);
                Logger.debug(logTag, "RealmInteractorImpl constructor reOpen isCleaned: "+isCleaned);
                try {
                    CarbonApp.getInstance().initBugsnag(context);
                } catch (Exception e1) {
                    Logger.errorWithThrowable(logTag, "RealmInteractorImpl: constructor initBugsnag", e1);
                }
            }
        } finally {
            Logger.debug(logTag, "RealmInteractorImpl constructor isSuccessful: "+isSuccessful);
            if (!isSuccessful) {
                // Runs only after a failed open: the same builder gets
                // deleteRealmIfMigrationNeeded, so the next open drops the file instead of
                // throwing on a schema mismatch.
                Realm.setDefaultConfiguration(createConfigBuilder().deleteRealmIfMigrationNeeded().build());
            }
        }
    }

    public static Completable executeRealmAsync(final OnAsyncSetter<Realm> onAsyncSetter) {
        // Nothing runs until subscription; the setter then runs outside any transaction, on the
        // subscribing thread, with an instance that is closed afterwards.
        return Completable.create(emitter -> runSetterOnRealm(onAsyncSetter, emitter));
    }

    public static Completable executeRealmTransactionCompletable(final OnAsyncSetter<Realm> onAsyncSetter) {
        // Same as executeRealmAsync, but the setter runs inside a synchronous write transaction,
        // and the Completable fails if the transaction throws.
        return Completable.create(emitter -> runSetterTransaction(onAsyncSetter, emitter));
    }

    public static <T extends RealmModel> ArrayList<T> copyListFromRealm(final Realm realm, List<T> realmModels) {
        // copyFromRealm returns detached objects, so the returned list stays readable after the
        // realm is closed.
        List<T> list = realm.copyFromRealm(realmModels);
        return new ArrayList<>(list);
    }

    /**
     * removes the change listeners and closes the realm instance if it is still open
     *
     * @param instance getDefaultInstance() returns
     */
    public static synchronized void closeRealmInstance2(Realm instance) {
        Logger.debug(logTag, "closeRealmInstance() called with: instance = [" + instance + "]");
        try {
            // Null or already closed instances are skipped; any exception from removing listeners
            // or closing is logged and swallowed, never rethrown.
            if (instance != null && !instance.isClosed()) {
                // remove on UI callbacks
                instance.removeAllChangeListeners();
                //trying to process a close again would cause the app to crash.
                if (!instance.isClosed()) {
                    instance.close();
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "closeRealmInstance: ", e);
        }
    }

    /**
     * adds OnRealmChangeListener
     *
     * @param realmModel             live RealmModel
     * @param realmObjectChangeListener listener of UI updates to be triggered
     * @param <T>                    RealmModel
     */
    public static synchronized <T extends RealmModel> void addModelChangeListener(T realmModel,
            RealmObjectChangeListener<T> realmObjectChangeListener) {
        Logger.debug(logTag, "addChangeListener() called with: realmModel = [" + realmModel
                + "], realmObjectChangeListener = [" + realmObjectChangeListener + "]");
        try {
            // Listeners can only be attached to a valid managed object; for an invalid or
            // unmanaged model the call does nothing.
            if (RealmObject.isValid(realmModel)) {
                // clear old change listener
                removeModelChangeListeners(realmModel);
                // add new change listener
                RealmObject.addChangeListener(realmModel, realmObjectChangeListener);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "addChangeListener: ", e);
        }
    }

    /**
     * removes all OnRealmChangeListeners if the model is still valid
     *
     * @param realmModel live RealmModel
     * @param <T>        RealmModel
     */
    public static synchronized <T extends RealmModel> void removeModelChangeListeners(T realmModel) {
        Logger.debug(logTag, "removeAllChangeListeners() called with: realmModel = [" + realmModel + "]");
        try {
            if (RealmObject.isValid(realmModel)) {
                RealmObject.removeAllChangeListeners(realmModel);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "removeAllChangeListeners: ", e);
        }
    }

    /**
     * removes all OnRealmChangeListeners if the results are still valid
     *
     * @param realmModelList live RealmResults
     * @param <T>            RealmModel
     */
    public static synchronized <T extends RealmModel> void removeResultsChangeListeners(
            RealmResults<T> realmModelList) {
        Logger.debug(logTag, "removeAllChangeListeners() called with: realmModelList = [" + realmModelList + "]");
        try {
            // Deleted or closed results are skipped, since removing listeners from them would
            // throw.
            if (realmModelList != null && realmModelList.isValid()) {
                realmModelList.removeAllChangeListeners();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "removeAllChangeListeners: ", e);
        }
    }

    public static <T extends RealmModel> Single<RealmResults<T>> fetchRealmResultsAsync(final Realm realm,
            Class<T> inputClass) {
        // Emits live RealmResults tied to the given realm, not copies; the caller must keep that
        // realm open while reading them and must subscribe on that realm's thread.
        return Single.create(emitter -> emitRealmResults(realm, inputClass, emitter));
    }

    @Nullable
    public static <T extends RealmModel> T findCopyById(Realm realm, Class<T> inputClass, long id) {
        // Null when no object has that numeric "id", because copyObjectFromRealm turns an absent
        // object into null.
        return copyObjectFromRealm(realm, findModelById(realm, inputClass, id));
    }

    @Nullable
    public static <T extends RealmModel> T findCopyByStringId(Realm realm, Class<T> inputClass, String id) {
        // Same as findCopyById, but for classes whose "id" field is a String.
        return copyObjectFromRealm(realm, findModelByStringId(realm, inputClass, id));
    }

    @Nullable
    public static <T extends RealmModel> T copyObjectFromRealm(final Realm realm, @Nullable T object) {
        T copy = null;
        try {
            // The copy stays null unless the object is valid and copying succeeds; exceptions are
            // logged, not thrown, so callers only ever see null on failure.
            if (RealmObject.isValid(object)) {
                copy = realm.copyFromRealm(object);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "copyObjectProperties: ", e);
        }
        return copy;
    }

    /**
     * Deletes the given realmModel synchronously, cascading into the realm objects and lists it links to
     *
     * @param realm where object should be deleted from
     * @param realmModel object which should be deleted
     * @param <T> all classes should extend RealmModel interface
     */
    public static <T extends RealmModel> void deleteModelCascade(
            final Realm realm,
            T realmModel) {
        // sanity
        if (realmModel == null) {
            return;
        }
        // The managed state is read before copying, because the copy is unmanaged and a later step
        // chooses how to find the stored row from this flag.
        boolean isManaged = RealmObject.isManaged(realmModel);
        @Nullable T copy = null;
        if (isManaged && RealmObject.isValid(realmModel)) {
            // Reflection reads the plain Java fields, and a managed proxy does not fill those, so
            // a detached copy is read instead. Unmanaged input is read as it is.
            copy = copyObjectFromRealm(realm, realmModel);
        } else {
            copy = realmModel;
        }
        // A managed object whose copy failed is left alone; nothing is deleted.
        if (copy == null) {
            return;
        }
        RealmModel objectToDelete = copy;
        final Field[] declaredFields = objectToDelete.getClass().getDeclaredFields();
        Field indexField = null;
        // Only fields declared on the object's runtime class are scanned, not inherited ones. Each
        // field is handled in its own try block, so one failing field does not stop the others.
        for (Field field : declaredFields) {
            try {
                // The primary key is recorded before the primitive check, so a primitive key such
                // as a long id is still found even though its value is never cascaded into.
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    indexField = field;
                }
                // don't allow primitive fields at the moment
                final Class<?> fieldType = field.getType();
                // Fields marked SkipDelete or Ignore are never followed, which keeps shared or
                // linked objects from being removed along with this one.
                if (fieldType.isPrimitive() || field.isAnnotationPresent(SkipDelete.class) || field
                        .isAnnotationPresent(Ignore.class)) {
                    continue;
                }

                if (RealmModel.class.isAssignableFrom(fieldType)) {
                    try {
                        field.setAccessible(true);
                        Object embeddedObject = field.get(objectToDelete);
                        if (embeddedObject instanceof RealmModel) {
                            // Children are deleted before the parent, recursively. A child that is
                            // itself unmanaged is looked up by its own primary key in the nested
                            // call.
                            deleteModelCascade(realm, (RealmModel) embeddedObject);
                        }
                    } catch (Exception e) {
                        Log.e(logTag, "delete: RealmObject " + fieldType.getSimpleName(), e);
                    }
                } else if (RealmList.class.isAssignableFrom(fieldType)) {
                    try {
                        field.setAccessible(true);
                        RealmList<? extends RealmModel> embeddedList = (RealmList<? extends RealmModel>) field
                                .get(objectToDelete);
                        if (embeddedList != null) {
                            // Each element is cascaded in turn; the loop stops at the first
                            // element that is not a RealmModel, such as a list of primitive
                            // values.
                            for (Object embeddedObject : embeddedList) {
                                if (embeddedObject instanceof RealmModel) {
                                    deleteModelCascade(realm, (RealmModel) embeddedObject);
                                } else {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(logTag, "delete: RealmList " + fieldType.getSimpleName(), e);
                    }
                }
            } catch (Exception e) {
                Log.e(logTag, "delete: Exception declared fields loop ", e);
            }
        }
        try {
            RealmModel realmObjectFromRealm = null;
            // A managed input is deleted directly. An unmanaged one is matched to its stored row
            // by primary key; without a key, or with a null key value, nothing is deleted.
            if (isManaged) {
                realmObjectFromRealm = realmModel;
            } else if (indexField != null) {
                indexField.setAccessible(true);
                Class<?> fieldType = indexField.getType();
                String fieldName = indexField.getName();
                final Object fieldValue = indexField.get(realmModel);
                if (fieldValue != null) {
                    // The query overload is picked from the key's declared type. For example, an
                    // unmanaged Account with a long id of 7 runs equalTo("id", 7L).findFirst() and
                    // deletes that row if it exists. Other key types match no branch and delete
                    // nothing.
                    if (Date.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Date) fieldValue).findFirst();
                    } else if (String.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (String) fieldValue).findFirst();
                    } else if (double.class.isAssignableFrom(fieldType) || Double.class.isAssignableFrom(
                            fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Double) fieldValue).findFirst();
                    } else if (float.class.isAssignableFrom(fieldType) || Float.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Float) fieldValue).findFirst();
                    } else if (long.class.isAssignableFrom(fieldType) || Long.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Long) fieldValue).findFirst();
                    } else if (int.class.isAssignableFrom(fieldType) || Integer.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Integer) fieldValue).findFirst();
                    } else if (short.class.isAssignableFrom(fieldType) || Short.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Short) fieldValue).findFirst();
                    } else if (boolean.class.isAssignableFrom(fieldType) || Boolean.class.isAssignableFrom(
                            fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Boolean) fieldValue).findFirst();
                    } else if (byte.class.isAssignableFrom(fieldType) || Byte.class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (Byte) fieldValue).findFirst();
                    } else if (byte[].class.isAssignableFrom(fieldType)) {
                        realmObjectFromRealm = realm.where(realmModel.getClass()).equalTo(fieldName,
                                (byte[]) fieldValue).findFirst();
                    }
                }
            }
            if (realmObjectFromRealm != null) {
                // deleteFromRealm needs an open write transaction on this realm; any failure here
                // is logged and swallowed.
                RealmObject.deleteFromRealm(realmObjectFromRealm);
            }
        } catch (Exception e) {
            Log.e(logTag, "delete: Exception end of operation isManaged: " + isManaged, e);
        }
    }

    public static <T extends RealmModel> void deleteListCascade(
            final Realm realm, List<T> realmModels) {
        // Each element gets its own cascade, so one bad element does not stop the rest from being
        // deleted.
        if (ListUtils.isNotEmpty(realmModels)) {
            for (T realmModel : realmModels) {
                deleteModelCascade(realm, realmModel);
            }
        }
    }

    @Nullable
    public static <T extends RealmModel> T findLastModel(Realm realm, Class<T> inputClass) {
        // Returns the last element in query order from findAll. Null means no row of that class
        // exists.
        RealmResults<T> results = findAllModels(realm, inputClass);
        if (ListUtils.isNotEmpty(results)) {
            return results.last();
        }
        return null;
    }

    public static <T extends RealmModel> RealmResults<T> findAllModels(Realm realm, Class<T> inputClass) {
        // Returns live results bound to the given realm, so they become invalid once it closes.
        return realm.where(inputClass).findAll();
    }

    public static <T extends RealmModel> Single<T> copyToRealmOrUpdateAsync(final T inputObject) {
        // A null input fails right away without opening Realm; otherwise the work is deferred
        // until subscription.
        if (inputObject == null) {
            final NullPointerException throwable = new NullPointerException("inputObject is null");
            Logger.warningWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", throwable);
            return Single.error(throwable);
        } else {
            // On success the Single emits the same unmanaged object that was passed in, not the
            // managed copy that was written.
            return Single.create(emitter -> copyModelAsync(inputObject, emitter));
        }
    }

    public static Single<Realm> openRealmAsync() {
        // The emitted instance is owned by the subscriber and must be closed by it, for example
        // with closeRealmInstance2.
        return Single.create(emitter -> emitOpenedRealm(emitter));
    }

    public static <T extends RealmModel> Single<ArrayList<T>> fetchListAsync(
            final OnAsyncGetter<Single<RealmResults<T>>, Realm> onValidate) {
        // The realm is opened lazily on the subscribing thread; fetchListOnRealm copies the
        // results out and closes it before emitting.
        return Single.fromCallable(Realm::getDefaultInstance)
                     .flatMap(realm -> fetchListOnRealm(onValidate, realm));
    }

    public static <T extends RealmModel> Single<List<T>> copyListToRealmOrUpdateAsync(final List<T> inputObjects) {
        // An empty input is not an error: the warning is only logged, and the Single succeeds with
        // a new empty list without touching Realm.
        if (ListUtils.isEmpty(inputObjects)) {
            final NullPointerException throwable = new NullPointerException("inputObjects are empty");
            Logger.warningWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", throwable);
            return Single.just(new ArrayList<>());
        } else {
            return Single.create(emitter -> copyListAsync(inputObjects, emitter));
        }
    }

    @Nullable
    public static <T extends RealmModel> T copyToRealmOrUpdateSync(
            final Realm realm, final T inputObject) {
        @Nullable T resultObject = null;
        // Only valid objects are written; otherwise null is returned and a warning is logged. This
        // must run inside a write transaction on the given realm.
        if (RealmObject.isValid(inputObject)) {
            resultObject = realm.copyToRealmOrUpdate(inputObject);
        } else {
            final NullPointerException throwable = new NullPointerException("inputObject is not valid");
            Logger.warningWithThrowable(logTag, "copyToRealmOrUpdateSync: ", throwable);
        }
        return resultObject;
    }

    @Nullable
    public static <T extends RealmModel> List<T> copyListToRealmOrUpdateSync(final Realm realm,
            final List<T> inputList) {
        @Nullable List<T> resultList = null;
        if (ListUtils.isNotEmpty(inputList)) {
            // Returns the managed copies. An empty input returns null and logs a warning instead
            // of throwing.
            resultList = realm.copyToRealmOrUpdate(inputList);
        } else {
            final NullPointerException throwable = new NullPointerException("inputList is empty");
            Logger.warningWithThrowable(logTag, "copyToRealmOrUpdateSync: ", throwable);
        }
        return resultList;
    }

    public static <T extends RealmModel> void copyModelAsyncTransaction(T object) {
        // Runs synchronously on the calling thread and blocks until the transaction commits. With
        // no error callback, a failure is only logged.
        executeRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                copyToRealmOrUpdateSync(realm, object);
            }
        });
    }

    public static <T extends RealmModel> void copyListAsyncTransaction(List<T> realmModels) {
        // Same blocking, log-only behaviour as copyModelAsyncTransaction, applied to a whole list
        // in one transaction.
        executeRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                copyListToRealmOrUpdateSync(realm, realmModels);
            }
        });
    }

    @Nullable
    public static <T extends RealmModel> T findModelById(Realm realm, Class<T> inputClass, long id) {
        // Depends on the model class having a numeric field named "id"; null when no row matches.
        return realm.where(inputClass).equalTo("id", id).findFirst();
    }

    @Nullable
    public static <T extends RealmModel> T findModelByStringId(Realm realm, Class<T> inputClass, String id) {
        return realm.where(inputClass).equalTo("id", id).findFirst();
    }

    public static <T extends RealmModel> RealmResults<T> findAllById(Realm realm, Class<T> inputClass, long id) {
        // Returns every row with that id as live results; for a primary-key id that is at most
        // one.
        return realm.where(inputClass).equalTo("id", id).findAll();
    }

    public static <T extends RealmModel> RealmResults<T> findAllByIds(
            Realm realm, Class<T> inputClass, List<Long> realmIds) {
        // The boxed Long array feeds Realm's in() query. An empty id list makes an empty array,
        // and a null list throws a NullPointerException here.
        return realm.where(inputClass).in("id", realmIds.toArray(new Long[]{})).findAll();
    }

    private static void runSetterOnRealm(OnAsyncSetter setter, CompletableEmitter emitter) {
        // Completion is emitted before the instance closes, and an exception from the setter or
        // the open becomes onError; no transaction is opened.
        try (Realm realm = Realm.getDefaultInstance()) {
            setter.onValue(realm);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static void runSetterTransaction(OnAsyncSetter setter, CompletableEmitter emitter) {
        // Bridges the callback style of executeRealmTransactionSync to the emitter: commit maps to
        // onComplete and any exception maps to onError.
        executeRealmTransactionSync(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm value) {
                setter.onValue(value);
            }
        }, new OnAsyncSetter<Void>() {
            @Override
            public void onDone() {
                emitter.onComplete();
            }
        }, new OnAsyncSetter<Exception>() {
            @Override
            public void onValue(Exception value) {
                emitter.onError(value);
            }
        });
    }

    /**
     * Saves the given realmModel asynchronously
     *
     * @param inputObject which should be saved into the realm
     * @param emitter     emits onSuccess or onError
     */
    private static <T extends RealmModel> void copyModelAsync(
            final T inputObject, SingleEmitter<T> emitter) {
        // Closing this instance after scheduling is allowed, because the async transaction uses
        // its own background instance; the callbacks come back on this thread's looper.
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            // The success callback runs only after the transaction commits; a failed commit goes
            // to emitter::onError.
            defaultInstance.executeTransactionAsync(
                    realm -> copyModelOnTransaction(inputObject, emitter, realm),
                    () -> emitSuccessModel(emitter, inputObject),
                    emitter::onError
            );
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", e);
            emitter.onError(e);
        }
    }

    private static <T extends RealmModel> void copyListAsync(
            final List<T> inputObjects, SingleEmitter<List<T>> emitter) {
        // Same flow as copyModelAsync, but the whole list is written in a single async
        // transaction.
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            defaultInstance.executeTransactionAsync(
                    realm -> copyListOnTransaction(inputObjects, emitter, realm),
                    () -> emitSuccessList(emitter, inputObjects),
                    emitter::onError
            );
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", e);
            emitter.onError(e);
        }
    }

    /**
     * Copies the given objects into the realm inside a transaction
     *
     * @param inputObjects objects which should be saved into the realm
     * @param emitter      emits onError if an object is not valid or copying fails
     */
    private static <T extends RealmModel> void copyListOnTransaction(
            List<T> inputObjects, SingleEmitter<List<T>> emitter, Realm realm) {
        // Every object is checked before anything is written; one invalid element fails the Single
        // and skips the whole write.
        for (T indexObject : inputObjects) {
            if (!RealmObject.isValid(indexObject)) {
                emitter.onError(new RuntimeException("copyToRealmOrUpdateAsync: indexObject: "
                        + indexObject + ", therefore inputObjects: " + inputObjects
                        + "are not valid"));
                return;
            }
        }
        try {
            // Runs on Realm's background transaction thread; an exception is logged and emitted,
            // not rethrown.
            realm.copyToRealmOrUpdate(inputObjects);
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", e);
            emitter.onError(e);
        }
    }

    /**
     * Copies the given object into the realm inside a transaction
     *
     * @param inputObject object which should be saved into the realm
     * @param emitter     emits onError if the object is not valid or copying fails
     */
    private static <T extends RealmModel> void copyModelOnTransaction(
            T inputObject, SingleEmitter<T> emitter, Realm realm) {
        // An invalid object emits an error and writes nothing.
        if (!RealmObject.isValid(inputObject)) {
            emitter.onError(new RuntimeException("copyToRealmOrUpdateAsync: input object: "
                    + inputObject + " is not valid"));
            return;
        }
        try {
            realm.copyToRealmOrUpdate(inputObject);
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "copyToRealmOrUpdateAsync: ", e);
            emitter.onError(e);
        }
    }

    private static void emitSuccessModel(SingleEmitter emitter, RealmModel inputObject) {
        // The emitter is raw, so the unmanaged input object is emitted as the result without a
        // type check.
        emitter.onSuccess(inputObject);
    }

    private static void emitSuccessList(SingleEmitter emitter, List<? extends RealmModel> inputObjects) {
        emitter.onSuccess(inputObjects);
    }

    private static void deleteAccountById(long id, Realm realm) {
        RealmResults<Account> toBeDeletedAccounts = findAllById(realm,
                Account.class, id);
        // Every Account with that id is deleted with a cascade; if none match, nothing happens and
        // the transaction still completes.
        if (ListUtils.isNotEmpty(toBeDeletedAccounts)) {
            deleteListCascade(realm, toBeDeletedAccounts);
        }
    }

    private static void deleteAccountByIdAsync(
            final long id, final CompletableEmitter emitter) {
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            // Deletion runs in a background transaction. Completion or error is reported to the
            // Completable from Realm's callbacks on this thread's looper.
            defaultInstance.executeTransactionAsync(
                    realm -> deleteAccountById(id, realm), () -> emitter.onComplete(),
                    error -> emitter.onError(error));
        }
    }

    public static <T extends RealmModel> void deleteModelFromRealm(final T realmModel) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // getDefaultInstance shares the per-thread instance, so a transaction already open on
            // this thread is joined instead of nesting a new one, which Realm would reject.
            if (realm.isInTransaction()) {
                deleteModelOnTransaction(realmModel, realm);
            } else {
                // Blocks until the cascade delete commits.
                realm.executeTransaction(
                        realm1 -> deleteModelOnTransaction(realmModel, realm1));
            }
        }
    }

    public static <T extends RealmModel> void deleteListFromRealm(final List<T> realmModels) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Same join-or-open rule as deleteModelFromRealm, applied to a list.
            if (realm.isInTransaction()) {
                deleteListOnTransaction(realmModels, realm);
            } else {
                realm.executeTransaction(
                        realm1 -> deleteListOnTransaction(realmModels, realm1));
            }
        }
    }

    private static <T extends RealmModel> void deleteModelOnTransaction(T realmModel,
            Realm realm1) {
        deleteModelCascade(realm1, realmModel);
    }

    private static <T extends RealmModel> void deleteListOnTransaction(List<T> realmModels,
            Realm realm1) {
        deleteListCascade(realm1, realmModels);
    }

    public static <T extends RealmModel> void deleteByIdFromDefaultRealm(
            Class<T> inputClass, long id) {
        Logger.debug(logTag, "deleteFromRealmById() called with: inputClass = [" + inputClass
                + "], id = [" + id + "]");
        try (Realm realm = Realm.getDefaultInstance()) {
            // The instance stays open until the delete has finished and is then closed.
            deleteByIdWithRealm(realm, inputClass, id);
        }
    }

    public static <T extends RealmModel> void deleteByIdWithRealm(Realm realm, Class<T> inputClass, long id) {
        Logger.debug(logTag, "deleteFromRealmById() called with: inputClass = [" + inputClass
                + "], id = [" + id + "]");
        // The lookup uses the given realm, but the delete itself reopens the default instance. A
        // missing id gives null, which the cascade ignores.
        final T inputObject = findModelById(realm, inputClass, id);
        deleteModelFromRealm(inputObject);
    }

    /**
     * Blocking, with failures only logged; use executeRealmTransactionWithError to receive the
     * exception.
     */
    public static synchronized void executeRealmTransaction(OnAsyncSetter<Realm> onAsyncSetter) {
        executeRealmTransactionWithError(onAsyncSetter, null);
    }

    public static synchronized void executeRealmTransactionWithError(
            OnAsyncSetter<Realm> onAsyncSetter,
            @Nullable OnAsyncSetter<Exception> onError) {
        executeRealmTransactionSync(onAsyncSetter, null, onError);
    }

    /**
     * Every static synchronized method here shares the class lock, so these transactions are
     * serialised against each other and against the listener helpers.
     */
    public static synchronized void executeRealmTransactionSync(
            OnAsyncSetter<Realm> onAsyncSetter, @Nullable OnAsyncSetter<Void> onComplete,
            @Nullable OnAsyncSetter<Exception> onError) {
        try (Realm defaultInstance = Realm.getDefaultInstance()) {
            // If the setter throws, Realm cancels the transaction before the exception reaches the
            // catch, so onComplete runs only after a successful commit.
            defaultInstance.executeTransaction(onAsyncSetter::onValue);
            if (onComplete != null) {
                onComplete.onDone();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "executeRealmTransactionSync: exception: ", e);
            if (onError != null) {
                // Both callbacks are optional; with a null onError the exception is only logged.
                onError.onValue(e);
            }
        }
    }

    private static <T extends RealmModel> void emitRealmResults(
            Realm realm, Class<T> inputClass, SingleEmitter<RealmResults<T>> emitter) {
        final RealmResults<T> results = findAllModels(realm, inputClass);
        // An empty result is logged but still emitted as success, not as an error.
        if (ListUtils.isEmpty(results)) {
            Logger.debug(logTag, "fetchRealmResults: " + inputClass + " result is empty in database");
        }
        emitter.onSuccess(results);
    }

    private static <T extends RealmModel> Single<ArrayList<T>> fetchListOnRealm(final OnAsyncGetter<Single<RealmResults<T>>, Realm> onValidate, final Realm realm) {
        // validate builds the query on the same realm that is closed afterwards.
        return onValidate
                .validate(realm)
                // copy to normal list (otherwise instances will be invalid on realm close)
                .flatMap(realmResults -> Single.just(copyListFromRealm(realm, realmResults)))
                // emits onSuccess with the result
                .flatMap(listSuccess -> closeRealmAndEmit(realm, listSuccess));
    }

    private static <T extends RealmModel> Single<ArrayList<T>> closeRealmAndEmit(final Realm realm,
            ArrayList<T> listSuccess) {
        // Close realm
        closeRealmInstance2(realm);
        // emit success in last step
        return Single.just(listSuccess);
    }

    /**
     * The instance is not closed here; ownership passes to the subscriber.
     */
    private static void emitOpenedRealm(SingleEmitter<Realm> emitter) {
        Realm defaultInstance = Realm.getDefaultInstance();
        emitter.onSuccess(defaultInstance);
    }

    protected String getRealmName() {
        // Subclasses can override this to use another database file name; the constructor reads it
        // through createConfigBuilder.
        return "socioCarbon.realm";
    }

    protected final RealmConfiguration.Builder createConfigBuilder() {
        // Each call returns a fresh builder, so the constructor can add the delete-on-migration
        // option without changing the first configuration.
        return new RealmConfiguration.Builder()
                // If realm file do not exist, it'll be the version of migrated file
                .schemaVersion(CarbonAppInfoHelper.getSecondIntegerRes())
                .name(getRealmName())
                .allowQueriesOnUiThread(true).allowWritesOnUiThread(true)
                .migration(new RealmMigrations());
    }

    @Override
    public Completable deleteById(final long realmId) {
        // Removes every Account with that id, with a cascade, and completes once the async
        // transaction commits.
        return Completable.create(emitter -> deleteAccountByIdAsync(realmId, emitter));
    }

    @Override
    public Completable saveAccount(Account accountToSave) {
        // Discards the emitted object; a null account makes the Completable fail right away.
        return copyToRealmOrUpdateAsync(accountToSave).ignoreElement();
    }

    @Override
    public Completable saveMyEvents(final RealmMyEvents realmMyEvents) {
        return copyToRealmOrUpdateAsync(realmMyEvents).ignoreElement();
    }

    @Override
    public Completable saveSession(SessionManager sessionToSave) {
        Logger.debug(logTag, "saveSessionAsync() called with: sessionManager = [" + sessionToSave + "]");
        return copyToRealmOrUpdateAsync(sessionToSave).ignoreElement();
    }

    @Override
    public Completable deleteAll() {
        return executeRealmTransactionCompletable(new OnAsyncSetter<Realm>() {
            @Override
            public void onValue(Realm realm) {
                // Removes every object of every class in one transaction; the schema stays.
                realm.deleteAll();
            }
        });
    }

    @Override
    public Completable saveProfile(Profile profileToSave) {
        Logger.debug(logTag, "saveProfileAsync() called with: profile = [" + profileToSave + "]");
        return copyToRealmOrUpdateAsync(profileToSave).ignoreElement();
    }

    @Override
    public Completable saveEvents(RealmList<Event> events) {
        // An empty list completes without writing, because copyListToRealmOrUpdateAsync returns an
        // empty success.
        return copyListToRealmOrUpdateAsync(events).ignoreElement();
    }

    @Override
    public Completable saveUser(User userToSave) {
        Logger.debug(logTag, "saveUserAsync() called with: user = [" + userToSave + "]");
        // Fails right away for a null user; otherwise it completes after the async transaction
        // commits.
        return copyToRealmOrUpdateAsync(userToSave).ignoreElement();
    }


    /**
     * <p>
     * Annotation used for excluding fields from cascading deletes, these may be used for linking objects, such as
     * denormalized connection with other objects.
     *
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SkipDelete {
    }
}
