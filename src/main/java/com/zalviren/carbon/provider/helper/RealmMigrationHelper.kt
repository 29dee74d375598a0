package com.zalviren.carbon.provider.helper

import android.content.Context
import androidx.preference.PreferenceManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.realm.DynamicRealmObject
import io.realm.RealmList
import io.realm.RealmSchema

@Suppress("MemberVisibilityCanBePrivate", "PrivatePropertyName", "UnusedReceiverParameter")
object RealmMigrationHelper {

    /**
     * Add [String] field pictureAltText and [Boolean] field pictureIsDecorative to class
     *
     * @param realmSchema the standard realm schema
     * @param className   the class name example Event.class.getSimpleName() using the full package name should work but is risky
     */
    @JvmStatic
    fun addPictureFields(realmSchema: RealmSchema, className: String) {
        // javaObjectType passes the boxed java.lang.Boolean, which Realm maps to a nullable field
        // instead of a required primitive one.
        realmSchema.get(className)
            ?.addField("pictureAltText", String::class.java)
            ?.addField("pictureIsDecorative", Boolean::class.javaObjectType)
    }

    /**
     * Easy to use migration check
     *
     * @param context
     * @return true if app should perform Realm migration, false otherwise
     */
    @JvmStatic
    fun isMigrationNeeded(context: Context): Boolean {
        // Defaults to false when the flag was never written, so a fresh install reports that no
        // migration is needed.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(V6_MIGRATION_NEEDED, false)
    }

    /**
     * Logs the result of the migration for the given version.
     *
     * @param onAsyncGetter an [OnAsyncGetter] supplying the migration result
     * @param version       realm version being migrated
     */
    @JvmStatic
    fun migrateAsync(onAsyncGetter: OnAsyncGetter<Boolean, Void?>, version: Long) {
        try {
            // Only logs the getter's defaultValue. Any throwable from the getter is logged and
            // rethrown, so a failed step stops the migration.
            Logger.debug(TAG, "migrateAsync: version: $version result: ${onAsyncGetter.defaultValue}")
        } catch (throwable: Throwable) {
            Logger.errorWithThrowable(TAG, "migrateAsync: error version: $version", throwable)
            throw throwable
        }
    }

    /**
     * Convert realm list of objects to realm list of longs.
     *
     * @param dynamicRealmObject [DynamicRealmObject]
     * @param keyObjectList      [String] name of the object list key
     * @param keyIdList          [String] name of the key to set the values too
     */
    @JvmStatic
    fun convertObjectListToIds(dynamicRealmObject: DynamicRealmObject, keyObjectList: String, keyIdList: String) {
        val objectList: RealmList<DynamicRealmObject> = dynamicRealmObject.getList(keyObjectList)
        // An empty or missing object list leaves the id list field untouched rather than clearing
        // it.
        if (ListUtils.isNotEmpty(objectList)) {
            val idList: RealmList<Long?> = RealmList()
            for (item in objectList) {
                // Null entries are skipped. Order and duplicates are kept, and every item must
                // have a long "id" field.
                item?.apply {
                    idList.add(getLong("id"))
                }
            }
            dynamicRealmObject.setList(keyIdList, idList)
        }
    }

    /**
     * Stores whether a migration is needed
     *
     * @param context
     * @param needed
     */
    @JvmStatic
    fun setMigrationNeeded(context: Context, needed: Boolean) {
        // commit() writes synchronously, so the flag is on disk before this returns. It blocks the
        // calling thread.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(V6_MIGRATION_NEEDED, needed)
            .commit()
    }

    private const val TAG = "RealmMigrationHelper"
    /**
     * The getter and setter share this key. Renaming it makes previously stored flags unreadable.
     */
    private const val V6_MIGRATION_NEEDED = "v6_migration_needed"
}
