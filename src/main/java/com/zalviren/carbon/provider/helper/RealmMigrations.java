/*
 * Upgrades a stored Realm database from any older schema version to version 54 through a chain of
 * numbered steps inside migrate. A running stepVersion starts at oldVersion. Each step whose
 * number is above it hands an OnAsyncGetter to RealmMigrationHelper.migrateAsync, then raises
 * stepVersion to its own number, so steps run in ascending order and each can rely on what earlier
 * steps left in the shared RealmSchema. Row data is rewritten through schema transform callbacks
 * and small helpers on each anonymous getter. Any exception stops the chain and is reported and
 * rethrown from one catch block.
 */
package com.zalviren.carbon.provider.helper;

import androidx.annotation.NonNull;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

/**
 * Realm calls migrate on this RealmMigration when a database's stored schema version is lower than
 * the version its configuration asks for. Every step goes through the DynamicRealm and its
 * RealmSchema, because the typed model classes describe only the newest shape.
 */
public class RealmMigrations implements RealmMigration {

    /**
     * Uses the simple name of the runtime class, so a subclass logs under its own name. The
     * non-static helpers on the anonymous getters below read this field through the enclosing
     * instance, which is why those helpers are not static.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * Gets its result by falling through guarded blocks in order, one per target version. For
     * example, oldVersion 30 skips every block up to "< 31", then runs the steps for 31 through 54
     * in turn. oldVersion 54 or higher runs none of them. newVersion is only logged and does not
     * decide which steps run.
     */
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {

        Logger.debug(logTag, "migrate() called with: realm = [" + realm + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");

        try {
            // Access the Realm schema in order to create, modify or delete classes and their fields.
            final RealmSchema realmSchema = realm.getSchema();

            // Holds the version the data has reached so far. Each block compares against it rather
            // than oldVersion, and raises it as soon as its step is handed off.
            long stepVersion = oldVersion;

            // Any oldVersion below 15, whether 3 or 14, gets this same single step. No finer steps
            // exist for versions below 15.
            if (stepVersion < 15) {
                // The getter's getDefaultValue carries the whole step and returns TRUE once its
                // schema calls finish. The second argument is the version before this step,
                // because stepVersion is only raised after the call.
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        // Each class is looked up with get and changed only when it exists, so a
                        // class absent from the stored schema is skipped rather than failing the
                        // step. The boolean, float and long fields are primitive, so Realm adds
                        // them as required fields, and existing rows hold false or 0 until
                        // something writes them.
                        RealmObjectSchema component = realmSchema.get("Component");
                        if (component != null) {
                            component.addField("isRatingsEnabled", boolean.class)
                                    .addField("showAverageRating", boolean.class)
                                    .addField("isReviewEnabled", boolean.class)
                                    .addField("isAnonymousReviewEnabled", boolean.class);
                        }

                        RealmObjectSchema session = realmSchema.get("Session");
                        if (session != null) {
                            session.addField("averageRating", float.class)
                                    .addField("ratingCount", long.class);
                        }

                        RealmObjectSchema item = realmSchema.get("Item");
                        if (item != null) {
                            item.addField("averageRating", float.class)
                                    .addField("ratingCount", long.class);
                        }

                        RealmObjectSchema sessionExchange = realmSchema.get("SessionExchange");
                        if (sessionExchange != null) {
                            // SessionExchange and ItemExchange receive the same three per-user
                            // rating fields. The review String is a boxed type, so it stays
                            // nullable, unlike the float and boolean beside it.
                            sessionExchange.addField("rating", float.class)
                                    .addField("review", String.class)
                                    .addField("isRatingAnonymous", boolean.class);
                        }

                        RealmObjectSchema itemExchange = realmSchema.get("ItemExchange");
                        if (itemExchange != null) {
                            itemExchange.addField("rating", float.class)
                                    .addField("review", String.class)
                                    .addField("isRatingAnonymous", boolean.class);
                        }

                        RealmObjectSchema user = realmSchema.get("User");
                        if (user != null) {
                            // These three removals have no hasField guard. Realm's removeField
                            // throws when the field is absent, and that exception would end the
                            // whole pass through the catch at the bottom of migrate.
                            user.removeField("notificationKey")
                                    .removeField("appId")
                                    .removeField("uid");
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 15;

            }

            if (stepVersion < 16) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema user = realmSchema.get("User");
                        // The hasField check makes this step a no-op when uid is already gone.
                        // That is the case whenever step 15 ran earlier in the same pass and
                        // removed it.
                        if (user != null && user.hasField("uid")) {
                            user.removeField("uid");
                        }
                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 16;

            }

            if (stepVersion < 18) {

                // At this point stepVersion can only be 16 or 17, because the earlier blocks
                // raised anything lower to 16. From 16, for instance after oldVersion 10 went
                // through 15 and 16, the fuller branch also adds the Filter, Track and Badge
                // fields. From 17, only SearchHistory is created.
                if (stepVersion == 16) {
                    RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                        @Override
                        public Boolean getDefaultValue() {
                            // SearchHistory is keyed by its query String, so each distinct query
                            // text can be stored once. Realm's create throws when the class name
                            // is already used, and nothing here checks for that.
                            RealmObjectSchema searchHistorySchema = realmSchema.create("SearchHistory");
                            if (searchHistorySchema != null) {
                                searchHistorySchema
                                        .addField("query", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("eventId", long.class)
                                        .addField("searchDate", long.class);
                            }

                            RealmObjectSchema filter = realmSchema.get("Filter");
                            if (filter != null) {
                                filter.addField("isNoTrack", boolean.class)
                                        .addField("name", String.class);
                            }

                            RealmObjectSchema track = realmSchema.get("Track");
                            if (track != null) {
                                track.addField("isNoTrack", boolean.class);
                            }
                            RealmObjectSchema badge = realmSchema.get("Badge");
                            if (badge != null) {
                                badge.addField("isNoTrack", boolean.class);
                            }

                            return Boolean.TRUE;
                        }
                    }, stepVersion);

                } else {
                    // The branch for a database already at 17 creates the same SearchHistory class
                    // as the branch above, but does not touch Filter, Track or Badge.
                    RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                        @Override
                        public Boolean getDefaultValue() {
                            RealmObjectSchema searchHistorySchema = realmSchema.create("SearchHistory");
                            if (searchHistorySchema != null) {
                                searchHistorySchema.addField("query", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("eventId", long.class)
                                        .addField("searchDate", long.class);
                            }
                            return Boolean.TRUE;
                        }
                    }, stepVersion);

                }
                stepVersion = 18;
            }

            if (stepVersion < 19) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        // Preference is a generic keyed value attached to an owner through
                        // linkType and linkId. Banner carries targeting data and an orderValue for
                        // sorting.
                        RealmObjectSchema preference = realmSchema.create("Preference");
                        if (preference != null) {
                            preference.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("linkType", String.class)
                                    .addField("linkId", long.class)
                                    .addField("key", String.class)
                                    .addField("value", String.class);
                        }

                        RealmObjectSchema banner = realmSchema.create("Banner");
                        if (banner != null) {
                            banner.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class)
                                    .addField("pictureUrl", String.class)
                                    .addField("targetType", String.class)
                                    .addField("targetId", long.class)
                                    .addField("targetUrl", String.class)
                                    .addField("orderValue", int.class);
                        }

                        // Event gets its two new list fields only when both classes were created,
                        // because a list field needs its target class schema.
                        if (banner != null && preference != null) {

                            RealmObjectSchema event = realmSchema.get("Event");
                            if (event != null) {
                                event.addRealmListField("preferences", preference)
                                        .addRealmListField("banners", banner);
                            }
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 19;
            }

            if (stepVersion < 20) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema region = realmSchema.get("Region");
                        RealmObjectSchema session = realmSchema.get("Session");
                        if (session != null && region != null) {
                            // The order matters. The link field must exist before transform can
                            // write it, and transform must read the old regions list before
                            // removeField drops it.
                            session.addRealmObjectField("region", region)
                                    .transform(object -> setRegion(object))
                                    .removeField("regions");
                        }

                        return Boolean.TRUE;
                    }

                    // Keeps only the first entry of the old list. For example, regions [R5, R9]
                    // becomes region R5 and R9 is dropped. When ListUtils.isNotEmpty rejects the
                    // list, region stays at its unset value.
                    private static void setRegion(DynamicRealmObject object) {
                        RealmList<DynamicRealmObject> regions = object.getList("regions");
                        if (ListUtils.isNotEmpty(regions)) {
                            DynamicRealmObject region = regions.get(0);
                            if (region != null) {
                                object.set("region", region);
                            }
                        }
                    }

                }, stepVersion);
                stepVersion = 20;
            }

            if (stepVersion < 21) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema meeting = realmSchema.get("Meeting");
                        if (meeting != null) {
                            // isResponded is a primitive boolean, so every existing Meeting row
                            // starts as false.
                            meeting.addField("isResponded", boolean.class);
                        }

                        RealmObjectSchema user = realmSchema.get("User");
                        if (user != null) {
                            // Adds uid back to User as a nullable String, after steps 15 and 16
                            // removed the earlier uid field. Existing users get no value.
                            user.addField("uid", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 21;

            }

            if (stepVersion < 22) {

                // QrItem
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        // The get == null guard lets this step run against a schema that already
                        // has QrItem without throwing. Realm's create throws when a class of that
                        // name exists.
                        if (realmSchema.get("QrItem") == null) {
                            realmSchema.create("QrItem")
                                    .addField("componentId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class, FieldAttribute.INDEXED)
                                    .addField("code", String.class)
                                    .addField("qrImage", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);

                // Session
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema session = realmSchema.get("Session");
                        if (session != null) {
                            // These Session strings exist only briefly: step 25 removes them
                            // again, so a pass that starts below 22 adds them and later drops
                            // them.
                            session.addField("createdAt", String.class)
                                    .addField("updatedAt", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);

                // Component
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema component = realmSchema.get("Component");
                        if (component != null) {
                            // This rebuilds eventId in four moves: add an indexed long under a
                            // temporary name, copy each row's value across, drop the old field,
                            // then rename the temporary field to eventId. Rows keep their value,
                            // and the field ends up indexed.
                            component.addField("newEventId", long.class, FieldAttribute.INDEXED)
                                    .transform(object -> setNewEventId(object))
                                    .removeField("eventId")
                                    .renameField("newEventId", "eventId");
                        }

                        return Boolean.TRUE;
                    }

                    // getInt returns an int that is widened on assignment. For example, an eventId
                    // of 42 becomes 42L in newEventId.
                    private static void setNewEventId(DynamicRealmObject object) {
                        long idNew = object.getInt("eventId");
                        object.setLong("newEventId", idNew);
                    }
                }, stepVersion);
                stepVersion = 22;
            }

            if (stepVersion < 23) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema reportedPostIds = realmSchema.create("ReportedPostIds");
                        if (reportedPostIds != null) {
                            // ReportedPostIds is keyed by a String id and holds a list of boxed
                            // Long values. Long entries in a Realm list are nullable elements.
                            reportedPostIds.addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addRealmListField("reportedPostIds", Long.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 23;
            }

            if (stepVersion < 24) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema userBoard = realmSchema.create("UserBoard");
                        if (userBoard != null) {
                            // UserBoard pairs a String key with a long timestamp. Existing data is
                            // untouched because the class is new.
                            userBoard.addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("timestamp", long.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 24;
            }

            if (stepVersion < 25) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema session = realmSchema.get("Session");
                        if (session != null) {
                            // Undoes the two Session fields added in step 22. Their values are
                            // discarded, with no transform reading them first.
                            session.removeField("createdAt")
                                    .removeField("updatedAt");
                        }
                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 25;
            }

            if (stepVersion < 26) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                                                      @Override
                                                      public Boolean getDefaultValue() {

                                                          RealmObjectSchema user = realmSchema.get("User");
                                                          if (user != null) {
                                                              // title and company are added first, filled for each
                                                              // User from the old info text by parseInfoTitle, and
                                                              // only then is info removed. Removing info first
                                                              // would leave parseInfoTitle nothing to read.
                                                              user.addField("title", String.class)
                                                                      .addField("company", String.class)
                                                                      .transform(object -> parseInfoTitle(object))
                                                                      .removeField("info");
                                                          }

                                                          RealmObjectSchema banner = realmSchema.get("Banner");
                                                          if (banner != null) {
                                                              // Both Banner fields are added without a transform,
                                                              // so existing banners get a null webPlatform and a
                                                              // false forwardData.
                                                              banner.addField("webPlatform", String.class).addField("forwardData", boolean.class);
                                                          }

                                                          RealmObjectSchema track = realmSchema.get("Track");
                                                          if (track != null) {
                                                              track.addField("orderValue", int.class);
                                                          }

                                                          RealmObjectSchema dynamicPost = realmSchema.get("Post");
                                                          if (dynamicPost != null) {
                                                              // createdAt changes from a String to an indexed long
                                                              // using the same add, transform, remove and rename
                                                              // sequence as step 22. Rows whose text does not
                                                              // parse keep the new field's starting value of 0.
                                                              dynamicPost
                                                                      .addField("newCreatedAt", long.class, FieldAttribute.INDEXED)
                                                                      .transform(object -> setNewCreatedAt(object))
                                                                      .removeField("createdAt")
                                                                      .renameField("newCreatedAt", "createdAt");

                                                              // isReporting keeps its boolean type. The field is
                                                              // rebuilt only so the replacement can be declared
                                                              // INDEXED, with each row's value copied over first.
                                                              dynamicPost
                                                                      .addField("newIsReporting", boolean.class, FieldAttribute.INDEXED)
                                                                      .transform(object -> setNewIsReporting(object))
                                                                      .removeField("isReporting")
                                                                      .renameField("newIsReporting", "isReporting");
                                                          }

                                                          return Boolean.TRUE;
                                                      }

                                                      // Splits a free-text job line into a title and a
                                                      // company. For example, "Engineer at Acme" gives
                                                      // title "Engineer" and company "Acme". "Data Lead"
                                                      // is not split, because the word-boundary pattern
                                                      // ignores the "at" inside "Data". The match is
                                                      // case-sensitive, so "Engineer At Acme" stays whole
                                                      // as the title.
                                                      private static void parseInfoTitle(DynamicRealmObject object) {
                                                          String info = object.getString("info");
                                                          if (TextUtilsFrame.hasVisibleText(info)) {

                                                              // Split the text by any of the separators, or by "at" with word boundaries
                                                              final String delimiter = "([*/@,-])|(\\bat\\b)";
                                                              // String.split drops trailing empty strings. So
                                                              // "Engineer@" yields one part, and a lone "@" yields
                                                              // zero parts, in which case neither title nor
                                                              // company is written. A leading separator, as in
                                                              // "-Acme", gives an empty title and company "Acme".
                                                              final String[] parts = info.split(delimiter);

                                                              if (parts.length == 1) {
                                                                  String title = parts[0].trim();
                                                                  object.setString("title", title);
                                                              } else if (parts.length > 1) {
                                                                  String title = parts[0].trim();
                                                                  String company = parts[1].trim();

                                                                  object.setString("title", title);
                                                                  object.setString("company", company);
                                                              }
                                                          }
                                                      }

                                                      // Long.parseLong throws on null or non-numeric text.
                                                      // The catch keeps one bad row from aborting the
                                                      // whole transform: that row is logged, and its
                                                      // newCreatedAt keeps the value the field was added
                                                      // with.
                                                      private void setNewCreatedAt(DynamicRealmObject object) {
                                                          try {
                                                              String longString = object.getString("createdAt");
                                                              long createdAtLong = Long.parseLong(longString);
                                                              object.setLong("newCreatedAt", createdAtLong);
                                                          } catch (Exception ex) {
                                                              Logger.errorWithThrowable(logTag, "apply: dynamicPost created at migration", ex);
                                                          }
                                                      }

                                                      // Copies the flag unchanged. The try only stops a
                                                      // failing read from escaping the transform.
                                                      private void setNewIsReporting(DynamicRealmObject object) {
                                                          try {
                                                              boolean isReporting = object.getBoolean("isReporting");
                                                              object.setBoolean("newIsReporting", isReporting);
                                                          } catch (Exception ex) {
                                                              Logger.errorWithThrowable(logTag, "apply: dynamicPost isReporting at migration", ex);
                                                          }
                                                      }

                                                  }
                        , stepVersion);
                stepVersion = 26;
            }

            if (stepVersion < 27) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema dynamicAnnouncement = realmSchema.get("Announcement");
                        if (dynamicAnnouncement != null) {
                            // targetId is added but not filled, so existing announcements hold 0.
                            // The transform fills only targetType, derived from the old url field.
                            dynamicAnnouncement.addField("targetType", String.class)
                                    .addField("targetId", long.class)
                                    .transform(object -> setTargetType(object));
                        }

                        // Settings takes over five boolean flags that until now lived on
                        // Component. showParticipantsOnAgenda and isSessionReminderEnabled have no
                        // source on Component, so createSettings sets them to true.
                        RealmObjectSchema settingsSchema = realmSchema.create("Settings");
                        if (settingsSchema != null) {
                            settingsSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("isHidden", boolean.class)
                                    .addField("isRatingsEnabled", boolean.class)
                                    .addField("showAverageRating", boolean.class)
                                    .addField("isReviewEnabled", boolean.class)
                                    .addField("isAnonymousReviewEnabled", boolean.class)
                                    .addField("showParticipantsOnAgenda", boolean.class)
                                    .addField("isSessionReminderEnabled", boolean.class);

                            RealmObjectSchema componentSchema = realmSchema.get("Component");
                            if (componentSchema != null) {
                                // transform must run before the five removeField calls, because
                                // createSettings reads each flag from the Component row before it
                                // disappears. The lambda captures the migration's DynamicRealm, so
                                // it can create the new Settings rows in the same transaction.
                                componentSchema.addRealmObjectField("settings", settingsSchema)
                                        .transform(object -> createSettings(realm, object))
                                        .removeField("isHidden")
                                        .removeField("isRatingsEnabled")
                                        .removeField("showAverageRating")
                                        .removeField("isReviewEnabled")
                                        .removeField("isAnonymousReviewEnabled");
                            }
                        }

                        RealmObjectSchema exchangeSession = realmSchema.get("SessionExchange");
                        if (exchangeSession != null) {
                            // reminderTime is a primitive int, so rows for users not attending
                            // keep 0. setReminderTime writes only attending rows.
                            exchangeSession.addField("reminderTime", int.class)
                                    .transform(object -> setReminderTime(object));
                        }

                        RealmObjectSchema reminderSchema = realmSchema.create("Reminder");
                        // Reminder is keyed by its own id and stores a copy of session name, start
                        // time and owning ids. No transform fills it, so it starts empty.
                        reminderSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                .addField("reminderOption", int.class)
                                .addField("sessionId", long.class)
                                .addField("sessionName", String.class)
                                .addField("sessionStartTime", long.class)
                                .addField("eventId", long.class)
                                .addField("componentId", long.class);

                        return Boolean.TRUE;
                    }

                    // The Settings row reuses the Component's id as its primary key, so each
                    // Component is paired with the Settings of the same id. For example, Component
                    // 12 with isHidden true gets Settings 12 with isHidden true and both new flags
                    // true, and its settings link then points at that row.
                    private static void createSettings(DynamicRealm realm, DynamicRealmObject object) {
                        final DynamicRealmObject settings = realm.createObject("Settings", object.getLong("id"));
                        if (settings != null) {
                            settings.setBoolean("isHidden", object.getBoolean("isHidden"));
                            settings.setBoolean("isRatingsEnabled", object.getBoolean("isRatingsEnabled"));
                            settings.setBoolean("showAverageRating", object.getBoolean("showAverageRating"));
                            settings.setBoolean("isReviewEnabled", object.getBoolean("isReviewEnabled"));
                            settings.setBoolean("isAnonymousReviewEnabled", object.getBoolean("isAnonymousReviewEnabled"));
                            settings.setBoolean("showParticipantsOnAgenda", true);
                            settings.setBoolean("isSessionReminderEnabled", true);

                            object.set("settings", settings);
                        }
                    }

                    // Only attending rows are written, using the minutes of
                    // ReminderOption.NO_REMINDER. Other rows keep the field's starting value.
                    private static void setReminderTime(DynamicRealmObject object) {
                        boolean isAttending = object.getBoolean("isAttending");
                        if (isAttending) {
                            object.setInt("reminderTime", ReminderOption.NO_REMINDER.getMinutes());
                        }
                    }

                    // Any url that TextUtilsFrame.isNotEmptyString accepts marks the announcement
                    // as "external", and every other row becomes "no_target". A read failure is
                    // logged, and that row's targetType stays unset.
                    private void setTargetType(DynamicRealmObject object) {
                        try {
                            String url = object.getString("url");
                            String targetType = TextUtilsFrame.isNotEmptyString(url) ? "external" : "no_target";
                            object.setString("targetType", targetType);
                        } catch (Exception ex) {
                            Logger.errorWithThrowable(logTag, "apply: dynamicAnnouncement targetType at migration", ex);
                        }
                    }

                }, stepVersion);
                stepVersion = 27;
            }

            if (stepVersion < 28) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema item = realmSchema.get("Item");
                        if (item != null) {
                            // Adds the meeting link and contact-email fields to Item.
                            // isContactEmailExist is the only primitive among them, so it alone
                            // defaults to false rather than null.
                            item.addField("meetingLink", String.class)
                                    .addField("meetingLinkButtonTitle", String.class)
                                    .addField("isContactEmailExist", boolean.class)
                                    .addField("contactEmailButtonTitle", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 28;
            }

            if (stepVersion < 29) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        // Event type
                        RealmObjectSchema eventSchema = realmSchema.get("Event");
                        if (eventSchema != null) {
                            // Both fields are filled for every existing Event by the transform, so
                            // no Event is left with a null type after this step.
                            eventSchema.addField("eventType", String.class)
                                    .addField("gatheringType", String.class)
                                    .transform(object -> setEventTypeDefaults(object));
                        }

                        // LiveStream is created only after ProviderData exists, because its
                        // streamProviderData link needs the target class schema.
                        RealmObjectSchema providerSchema = realmSchema.create("ProviderData");
                        if (providerSchema != null) {
                            providerSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);

                            RealmObjectSchema liveSchema = realmSchema.create("LiveStream");
                            if (liveSchema != null) {
                                liveSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("componentId", long.class)
                                        .addRealmObjectField("streamProviderData", providerSchema);
                            }
                        }

                        // StreamLiveData and StreamReplayData are built with the same four fields
                        // as ProviderData, but as separate classes.
                        RealmObjectSchema streamDataSchema = realmSchema.create("StreamLiveData");
                        if (streamDataSchema != null) {
                            streamDataSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);
                        }

                        RealmObjectSchema streamReplayDataSchema = realmSchema.create("StreamReplayData");
                        if (streamReplayDataSchema != null) {
                            streamReplayDataSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);
                        }

                        RealmObjectSchema containerSchema = realmSchema.create("StreamData");
                        // The StreamData container and Session's new link to it are added only
                        // when all three classes exist. The container's live and replay links need
                        // both target schemas.
                        if (containerSchema != null && streamDataSchema != null && streamReplayDataSchema != null) {
                            containerSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addRealmObjectField("live", streamDataSchema)
                                    .addRealmObjectField("replay", streamReplayDataSchema);

                            RealmObjectSchema sessionSchema = realmSchema.get("Session");
                            if (sessionSchema != null) {
                                sessionSchema.addField("isStreamEnabled", boolean.class)
                                        .addRealmObjectField("streamData", containerSchema);
                            }
                        }

                        return Boolean.TRUE;
                    }

                    // Gives every pre-existing Event the values "in_person" and "event", whatever
                    // its other data holds.
                    private static void setEventTypeDefaults(DynamicRealmObject eventObject) {
                        eventObject.setString("eventType", "in_person");
                        eventObject.setString("gatheringType", "event");
                    }
                }, stepVersion);
                stepVersion = 29;
            }

            if (stepVersion < 30) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema providerSchema = realmSchema.get("ProviderData");
                        if (providerSchema != null) {
                            // Boolean.class, unlike boolean.class, makes isRecording nullable, so
                            // existing providers read null rather than false.
                            providerSchema.addField("isRecording", Boolean.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 30;
            }

            if (stepVersion < 31) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema eventLocationSchema = realmSchema.get("EventLocation");
                        if (eventLocationSchema != null) {
                            // startTime and endTime change from String to nullable indexed Long
                            // through temporary fields. Each old field is removed only after the
                            // transform has read it, and then the temporary field takes its name.
                            eventLocationSchema.addField("newStartTime", Long.class, FieldAttribute.INDEXED)
                                    .addField("newEndTime", Long.class, FieldAttribute.INDEXED)
                                    .transform(object -> setNewTimes(object))
                                    .removeField("startTime")
                                    .renameField("newStartTime", "startTime")
                                    .removeField("endTime")
                                    .renameField("newEndTime", "endTime");
                        }

                        RealmObjectSchema filterSchema = realmSchema.get("Filter");
                        if (filterSchema != null) {
                            // isFavorite is primitive, so every existing Filter starts as false.
                            filterSchema.addField("isFavorite", boolean.class);
                        }

                        return Boolean.TRUE;
                    }

                    // Both values are parsed inside one try. For example, startTime "100" with
                    // endTime "abc" writes 100 to newStartTime, then the endTime parse throws, so
                    // newEndTime stays null. If startTime fails, endTime is not attempted.
                    private void setNewTimes(DynamicRealmObject eventLocationObject) {
                        try {
                            long startTimeNew = Long.parseLong(eventLocationObject.getString("startTime"));
                            eventLocationObject.setLong("newStartTime", startTimeNew);

                            long endTimeNew = Long.parseLong(eventLocationObject.getString("endTime"));
                            eventLocationObject.setLong("newEndTime", endTimeNew);
                        } catch (Exception ex) {
                            Logger.errorWithThrowable(logTag, "apply: eventLocation startTime or endTime migration", ex);
                        }
                    }

                }, stepVersion);
                stepVersion = 31;
            }

            if (stepVersion < 32) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema sessionSchema = realmSchema.get("Session");
                        if (sessionSchema != null) {
                            // Session and LiveStream both get a primitive isChatEnabled flag that
                            // starts false on existing rows.
                            sessionSchema.addField("isChatEnabled", boolean.class);
                        }

                        RealmObjectSchema liveStreamSchema = realmSchema.get("LiveStream");
                        if (liveStreamSchema != null) {
                            liveStreamSchema.addField("isChatEnabled", boolean.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 32;
            }

            if (stepVersion < 33) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema qaSchema = realmSchema.create("QuestionAndAnswer");
                        if (qaSchema != null) {
                            // QuestionAndAnswer ties Q&A switches to a target through targetId and
                            // targetType. targetId is a nullable Long.
                            qaSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("targetId", Long.class)
                                    .addField("targetType", String.class)
                                    .addField("isEnabled", boolean.class)
                                    .addField("isModerationEnabled", boolean.class)
                                    .addField("isAnonymousEnabled", boolean.class);
                        }

                        RealmObjectSchema questionSchema = realmSchema.create("Question");
                        if (questionSchema != null) {
                            // Question records its author as a nullable attendeeId here. Step 40
                            // later replaces it with a link to User.
                            questionSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("attendeeId", Long.class)
                                    .addField("body", String.class)
                                    .addField("status", String.class)
                                    .addField("updatedAt", long.class);
                        }

                        RealmObjectSchema sessionSchema = realmSchema.get("Session");
                        if (sessionSchema != null) {
                            // The Q&A and polling switches are added to both Session and
                            // LiveStream. LiveStream also gains webPlatform, which step 34 later
                            // moves onto ProviderData.
                            sessionSchema.addField("isQaEnabled", boolean.class)
                                    .addField("isPollingEnabled", boolean.class);
                        }

                        RealmObjectSchema liveStreamSchema = realmSchema.get("LiveStream");
                        if (liveStreamSchema != null) {
                            liveStreamSchema.addField("isQaEnabled", boolean.class)
                                    .addField("isPollingEnabled", boolean.class)
                                    .addField("webPlatform", String.class);
                        }

                        RealmObjectSchema streamLiveSchema = realmSchema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema.addField("webPlatform", String.class);
                        }

                        RealmObjectSchema streamReplaySchema = realmSchema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema.addField("webPlatform", String.class);
                        }

                        // PollResult is keyed by optionId, so each option holds one result row
                        // with its count and percentage.
                        RealmObjectSchema pollResultSchema = realmSchema.create("PollResult");
                        if (pollResultSchema != null) {
                            pollResultSchema.addField("optionId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("count", int.class)
                                    .addField("percentage", float.class);
                        }

                        RealmObjectSchema pollOptionSchema = realmSchema.create("PollOption");
                        if (pollOptionSchema != null) {
                            // FieldAttribute.REQUIRED makes the String value non-nullable. Because
                            // PollOption is new, no existing row can hold a null.
                            pollOptionSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("value", String.class, FieldAttribute.REQUIRED)
                                    .addField("isAnswered", boolean.class)
                                    .addField("optionSelected", boolean.class)
                                    .addField("optionSelectionActive", boolean.class)
                                    .addField("percentage", float.class);
                        }

                        RealmObjectSchema pollSchema = realmSchema.create("Poll");
                        // Poll is given its fields only when both list target classes exist.
                        // question and choiceType are required Strings.
                        if (pollSchema != null && pollOptionSchema != null && pollResultSchema != null) {
                            pollSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("question", String.class, FieldAttribute.REQUIRED)
                                    .addField("isShareResults", boolean.class)
                                    .addField("choiceType", String.class, FieldAttribute.REQUIRED)
                                    .addField("orderValue", int.class)
                                    .addRealmListField("options", pollOptionSchema)
                                    .addRealmListField("results", pollResultSchema);
                        }

                        RealmObjectSchema pollAnswerSchema = realmSchema.create("PollAnswer");
                        if (pollAnswerSchema != null) {
                            // Keying PollAnswer by pollId means one stored answer per poll. Saving
                            // a second answer for the same poll would address the same row.
                            pollAnswerSchema.addField("pollId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("optionId", long.class);
                        }

                        RealmObjectSchema notifySchema = realmSchema.create("ComponentNotify");
                        if (notifySchema != null) {
                            // ComponentNotify holds nothing but its primary key, so whether a row
                            // exists for an id is the whole record.
                            notifySchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY);
                        }

                        return Boolean.TRUE;
                    }

                }, stepVersion);
                stepVersion = 33;
            }

            if (stepVersion < 34) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema componentSchema = realmSchema.get("ProviderData");
                        if (componentSchema != null) {
                            // The transform on LiveStream writes into this new field through each
                            // stream's provider link, so the field must exist before that
                            // transform runs.
                            componentSchema.addField("webPlatform", String.class);

                            RealmObjectSchema liveStreamSchema = realmSchema.get("LiveStream");
                            if (liveStreamSchema != null) {
                                // The transform copies webPlatform off each LiveStream before
                                // removeField drops it from LiveStream, so the value moves from
                                // the stream to its linked provider.
                                liveStreamSchema.transform(object -> setWebPlatformOnStream(object))
                                        .removeField("webPlatform");
                            }
                        }

                        return Boolean.TRUE;
                    }

                    // The value moves only when streamProviderData is set and resolves to a
                    // DynamicRealmObject. For a stream with no provider, the value is lost when
                    // the field is removed.
                    private static void setWebPlatformOnStream(DynamicRealmObject dynamicObject) {
                        final String webPlatform = dynamicObject.getString("webPlatform");
                        if (!dynamicObject.isNull("streamProviderData")) {
                            final Object providerDataObject = dynamicObject.get("streamProviderData");
                            if (providerDataObject instanceof DynamicRealmObject) {

                                final DynamicRealmObject streamData = (DynamicRealmObject) providerDataObject;
                                streamData.setString("webPlatform", webPlatform);
                            }
                        }
                    }

                }, stepVersion);
                stepVersion = 34;
            }

            if (stepVersion < 35) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema userSchema = realmSchema.get("User");
                        RealmObjectSchema connectionSchema = realmSchema.create("ConnectionV2");
                        // ConnectionV2 is given its fields, including its indexed sourceId and
                        // targetId and its link to User, only when User exists in the stored
                        // schema.
                        if (userSchema != null && connectionSchema != null) {
                            connectionSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("status", String.class)
                                    .addField("sourceId", long.class, FieldAttribute.INDEXED)
                                    .addField("targetId", long.class, FieldAttribute.INDEXED)
                                    .addField("connectedAt", long.class)
                                    .addRealmObjectField("user", userSchema)
                                    .addField("note", String.class)
                                    .addField("bookmark", boolean.class)
                                    .addField("hasNote", boolean.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 35;
            }

            if (stepVersion < 36) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema bannerSchema = realmSchema.get("Banner");
                        if (bannerSchema != null) {
                            // Banner's name is a nullable String, so existing banners read null.
                            bannerSchema.addField("name", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 36;
            }

            if (stepVersion < 37) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        RealmObjectSchema settingSchema = realmSchema.get("Settings");
                        if (settingSchema != null) {
                            // displayMethod is added to the Settings class created in step 27, and
                            // existing rows read null.
                            settingSchema.addField("displayMethod", String.class);
                        }

                        RealmObjectSchema itemSchema = realmSchema.get("Item");
                        RealmObjectSchema contentSchema = realmSchema.create("ContentData");
                        // ContentData and the five new Item fields are added together only when
                        // both classes are present. The contentData link needs the new class.
                        if (itemSchema != null && contentSchema != null) {
                            contentSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("name", String.class)
                                    .addField("videoProviderType", String.class)
                                    .addField("videoEmbedCode", String.class);

                            itemSchema.addField("boothSize", String.class)
                                    .addField("coverUrl", String.class)
                                    .addField("isChatEnabled", boolean.class)
                                    .addField("contentType", String.class)
                                    .addRealmObjectField("contentData", contentSchema);
                        }

                        RealmObjectSchema componentSchema = realmSchema.get("Component");
                        if (componentSchema != null) {
                            // Integer.class makes featureTypeId nullable, so existing components
                            // read null rather than 0.
                            componentSchema.addField("featureTypeId", Integer.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 37;
            }

            if (stepVersion < 38) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema settingSchema = realmSchema.get("Settings");
                        if (settingSchema != null) {
                            // isViewerCountEnabled is primitive and starts false on existing
                            // Settings rows.
                            settingSchema.addField("isViewerCountEnabled", boolean.class);
                        }

                        RealmObjectSchema providerSchema = realmSchema.get("ProviderData");
                        if (providerSchema != null) {
                            // ProviderData, StreamLiveData and StreamReplayData each get the same
                            // three caption fields. isCcEnabled is a nullable Boolean in all
                            // three.
                            providerSchema.addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema liveSchema = realmSchema.get("StreamLiveData");
                        if (liveSchema != null) {
                            liveSchema.addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema replaySchema = realmSchema.get("StreamReplayData");
                        if (replaySchema != null) {
                            replaySchema.addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema userSchema = realmSchema.get("User");
                        if (userSchema != null) {
                            // isUnknownUser starts false for every stored User. Step 50 later
                            // replaces it with isUnknown.
                            userSchema.addField("isUnknownUser", boolean.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 38;
            }

            if (stepVersion < 39) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema roomSchema = realmSchema.create("VideoRoom");
                        if (roomSchema != null) {
                            // VideoRoomParticipant is created inside the VideoRoom check, because
                            // the room's two list fields both target it. moderators and
                            // participants share one participant class.
                            RealmObjectSchema participantSchema = realmSchema.create("VideoRoomParticipant");
                            if (participantSchema != null) {
                                participantSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("userId", long.class)
                                        .addField("pictureUrl", String.class);

                                roomSchema
                                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("componentId", long.class, FieldAttribute.INDEXED)
                                        .addField("name", String.class)
                                        .addField("description", String.class)
                                        .addField("capacity", Integer.class)
                                        .addField("status", String.class, FieldAttribute.REQUIRED)
                                        .addField("pictureUrl", String.class)
                                        .addField("orderValue", int.class)
                                        .addField("isFull", boolean.class)
                                        .addRealmListField("moderators", participantSchema)
                                        .addRealmListField("participants", participantSchema);
                            }
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 39;
            }

            if (stepVersion < 40) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema attendeeHolderSchema = realmSchema.create("AttendeeHolder");
                        if (attendeeHolderSchema != null) {
                            RealmObjectSchema attendeeSchema = realmSchema.get("Attendee");
                            if (attendeeSchema != null) {
                                //@formatter:off
                                attendeeHolderSchema
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                                        .addField("attendeeHolderType", int.class, FieldAttribute.INDEXED)
                                        .addField("componentId", long.class, FieldAttribute.INDEXED)
                                        .addField("relationId", long.class, FieldAttribute.INDEXED)
                                        .addRealmListField("attendeeList", attendeeSchema);
                                //@formatter:on
                            }
                        }

                        RealmObjectSchema questionSchema = realmSchema.get("Question");
                        if (questionSchema != null) {
                            RealmObjectSchema userSchema = realmSchema.get("User");
                            if (userSchema != null) {
                                // The nullable attendeeId is dropped without a transform. Existing
                                // questions therefore lose their author and start with a null user
                                // link.
                                questionSchema.removeField("attendeeId")
                                        .addRealmObjectField("user", userSchema);
                            }
                        }

                        RealmObjectSchema connectionSchema = realmSchema.get("Connection");
                        if (connectionSchema != null) {
                            RealmObjectSchema eventSchema = realmSchema.get("Event");
                            if (eventSchema != null) {
                                // Connection gains an eventsTogether list of Event links, which
                                // starts empty on existing rows.
                                connectionSchema.addRealmListField("eventsTogether", eventSchema);
                            }
                        }

                        RealmObjectSchema sessionSchema = realmSchema.get("Session");
                        if (sessionSchema != null) {
                            // The transform reads each Session's attendeeIds list and stores its
                            // size before the list is removed. This order is required, because the
                            // count cannot be computed after removeField.
                            sessionSchema.addField("attendeeCount", long.class, FieldAttribute.INDEXED)
                                    .transform(object -> setAttendeeCount(object))
                                    .removeField("attendeeIds");
                        }

                        RealmObjectSchema trackSchema = realmSchema.get("Track");
                        if (trackSchema != null) {
                            // Track's badges list is removed with no transform, so those links are
                            // discarded.
                            trackSchema.removeField("badges");
                        }

                        RealmObjectSchema mapRegionSchema = realmSchema.get("MapRegion");
                        if (mapRegionSchema != null) {
                            // mapId and regionId are both rebuilt as long through temporary
                            // fields. Each pair is removed and renamed only after setMapIdsNew has
                            // copied both values.
                            mapRegionSchema.addField("mapIdNew", long.class)
                                    .addField("regionIdNew", long.class)
                                    .transform(object -> setMapIdsNew(object))
                                    .removeField("mapId")
                                    .renameField("mapIdNew", "mapId")
                                    .removeField("regionId")
                                    .renameField("regionIdNew", "regionId");
                        }

                        RealmObjectSchema itemSchema = realmSchema.get("Item");
                        if (itemSchema != null) {
                            itemSchema.removeField("displayUrl");
                        }

                        RealmObjectSchema commentSchema = realmSchema.get("Comment");
                        if (commentSchema != null) {
                            // createdAt becomes a long and userId is added without a transform.
                            // The delete right after removes every Comment row, so no old value
                            // needs carrying over.
                            commentSchema.addField("createdAtTemp", long.class)
                                    .removeField("createdAt")
                                    .renameField("createdAtTemp", "createdAt")
                                    .addField("userId", long.class);
                            realm.delete("Comment");
                        }

                        RealmObjectSchema miniAttendeeSchema = realmSchema.create("MiniAttendee");
                        if (miniAttendeeSchema != null) {
                            // MiniAttendee is keyed by a String id and indexed on its parent,
                            // component, attendee and user fields, so it can be looked up by any
                            // of them.
                            miniAttendeeSchema
                                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("parentType", String.class, FieldAttribute.INDEXED)
                                    .addField("componentId", long.class, FieldAttribute.INDEXED)
                                    .addField("parentId", long.class, FieldAttribute.INDEXED)
                                    .addField("attendeeId", long.class, FieldAttribute.INDEXED)
                                    .addField("userId", long.class, FieldAttribute.INDEXED);

                            RealmObjectSchema postSchema = realmSchema.get("Post");
                            if (postSchema != null) {
                                // Post's old likerIds list is replaced by likerAttendees, along
                                // with new count, user and flag fields. All existing Post rows are
                                // then deleted, so none needs filling.
                                postSchema.addField("commentCount", long.class)
                                        .addField("likeCount", long.class)
                                        .addField("userId", long.class)
                                        .addField("isLiked", boolean.class, FieldAttribute.INDEXED)
                                        .addField("isCommented", boolean.class, FieldAttribute.INDEXED)
                                        .removeField("likerIds")
                                        .addRealmListField("likerAttendees", miniAttendeeSchema);
                                realm.delete("Post");
                            }
                        }

                        // Both classes get the same shape from createIdListSchema, a String key
                        // plus a list of interacted post ids.
                        createIdListSchema(realmSchema, "LikedPostIds");
                        createIdListSchema(realmSchema, "CommentedPostIds");

                        RealmObjectSchema eventAppSchema = realmSchema.create("EventApp");
                        if (eventAppSchema != null) {
                            // EventApp is keyed by id. createEventApp gives it the owning event's
                            // id, so each Event and its EventApp share one primary key value.
                            eventAppSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class)
                                    .addField("appId", long.class)
                                    .addField("referEnabled", boolean.class)
                                    .addField("passType", String.class)
                                    .addField("homeLayout", String.class);

                            RealmObjectSchema eventSchema = realmSchema.get("Event");
                            if (eventSchema != null) {
                                // The transform runs before updatedAt, referEnabled and
                                // preferences are changed, because createEventApp reads
                                // referEnabled, passType and preferences from each Event. The old
                                // values are then removed or renamed with a V3 suffix, and
                                // referEnabledV3 is added as a new nullable Boolean.
                                eventSchema.addRealmObjectField("eventApp", eventAppSchema)
                                        .transform(object -> createEventApp(realm, object))
                                        .removeField("updatedAt")
                                        .removeField("referEnabled")
                                        .addField("referEnabledV3", Boolean.class)
                                        .renameField("passType", "passTypeV3")
                                        .renameField("preferences", "preferencesV3");
                            }
                        }

                        RealmObjectSchema regionSchema = realmSchema.get("Region");
                        if (regionSchema != null) {
                            // The two id lists are filled from the Region's object lists
                            // realmSessionList and realmItemList by convertRealmListsToIds. The
                            // object lists themselves stay in place.
                            regionSchema.addRealmListField("sessionIds", Long.class)
                                    .addRealmListField("itemIds", Long.class)
                                    .transform(object -> convertRealmListsToIds(object));
                        }

                        RealmObjectSchema videoRoomSchema = realmSchema.get("VideoRoom");
                        if (videoRoomSchema != null) {
                            // sessionSchema and itemSchema are the locals fetched earlier in this
                            // same getter. Each is null when its class was missing, and then the
                            // videoRooms list is skipped for that class.
                            videoRoomSchema.renameField("name", "internalName")
                                    .renameField("pictureUrl", "internalPictureUrl");

                            if (sessionSchema != null) {
                                sessionSchema.addRealmListField("videoRooms", videoRoomSchema);
                            }

                            if (itemSchema != null) {
                                itemSchema.addRealmListField("videoRooms", videoRoomSchema);
                            }
                        }

                        return Boolean.TRUE;
                    }

                    // Both conversions go through RealmMigrationHelper.convertObjectListToIds,
                    // each given a source object-list field and the target id-list field on the
                    // same Region.
                    private static void convertRealmListsToIds(DynamicRealmObject regionDynamicObject) {
                        RealmMigrationHelper.convertObjectListToIds(regionDynamicObject, "realmSessionList", "sessionIds");
                        RealmMigrationHelper.convertObjectListToIds(regionDynamicObject, "realmItemList", "itemIds");
                    }

                    private static void setAttendeeCount(DynamicRealmObject sessionDynamicObject) {
                        final RealmList<Long> idList = sessionDynamicObject.getList("attendeeIds", long.class);
                        // Counts entries rather than copying them. For example, attendeeIds [4, 8,
                        // 15] gives attendeeCount 3, and an empty or missing list gives 0.
                        final long count = ListUtils.isNotEmpty(idList) ? idList.size() : 0;
                        sessionDynamicObject.setLong("attendeeCount", count);
                    }

                    private static void setMapIdsNew(DynamicRealmObject mapRegionDynamicObject) {
                        // Each int is widened to long. For example, mapId 7 becomes 7L in
                        // mapIdNew.
                        mapRegionDynamicObject.setLong("mapIdNew", mapRegionDynamicObject.getInt("mapId"));
                        mapRegionDynamicObject.setLong("regionIdNew", mapRegionDynamicObject.getInt("regionId"));
                    }

                    // Reads the preference row's own "id". It is used only as the sort key in
                    // createEventApp.
                    private static long getEventId(DynamicRealmObject object) {
                        return object.getLong("id");
                    }

                    // Builds one EventApp for each Event. realm.createObject uses the event's id
                    // as the new primary key, and the result is linked back through the event's
                    // eventApp field.
                    private static void createEventApp(DynamicRealm realm, DynamicRealmObject eventDynamicObject) {
                        final long eventId = eventDynamicObject.getLong("id");
                        final DynamicRealmObject eventAppObject = realm.createObject("EventApp", eventId);

                        eventAppObject.setLong("eventId", eventId);
                        // The appId comes from CarbonAppInfoHelper.getFirstIntegerRes rather than
                        // from any Event field, so every EventApp created by this step shares that
                        // value.
                        eventAppObject.setLong("appId", CarbonAppInfoHelper.getFirstIntegerRes());
                        eventAppObject.setBoolean("referEnabled", eventDynamicObject.getBoolean("referEnabled"));
                        eventAppObject.setString("passType", eventDynamicObject.get("passType"));

                        // Keeps "smart-feed" unless a matching preference has a non-empty value.
                        String defaultHomeLayout = "smart-feed";
                        RealmList<DynamicRealmObject> preferenceList = eventDynamicObject.getList("preferences");
                        if (ListUtils.isNotEmpty(preferenceList)) {
                            ArrayList<DynamicRealmObject> sortedList = new ArrayList<>(preferenceList);
                            // Copying into an ArrayList lets the preferences be sorted without
                            // touching the Realm list. Sorting by ascending id decides which match
                            // wins.
                            Collections.sort(sortedList, Comparator.comparingLong(object -> getEventId(object)));

                            for (int i = 0, size = sortedList.size(); i < size; i++) {
                                final DynamicRealmObject preference = sortedList.get(i);
                                // The first preference in id order with linkType "Event", key
                                // "home-layout" and a non-empty value wins. For example, ids 3
                                // (value "") and 7 (value "grid") give "grid", because id 3 is
                                // skipped for its empty value. If no preference matches, the
                                // layout stays "smart-feed".
                                if (preference != null &&
                                        "Event".equals(preference.getString("linkType")) &&
                                        "home-layout".equals(preference.getString("key"))) {
                                    final String homeLayout = preference.getString("value");
                                    if (TextUtilsFrame.isNotEmptyString(homeLayout)) {
                                        defaultHomeLayout = homeLayout;
                                        break;
                                    }
                                }
                            }
                        }

                        eventAppObject.setString("homeLayout", defaultHomeLayout);
                        eventDynamicObject.set("eventApp", eventAppObject);
                    }

                }, stepVersion);
                stepVersion = 40;
            }

            if (stepVersion < 41) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema videoRoomSchema = realmSchema.get("VideoRoom");
                        // Checking for "name" makes this step run only where VideoRoom was not yet
                        // renamed. When step 40 ran in the same pass, it already renamed the
                        // field, so this block does nothing and no second videoRooms list is
                        // added.
                        if (videoRoomSchema != null && videoRoomSchema.hasField("name")) {
                            videoRoomSchema.renameField("name", "internalName")
                                    .renameField("pictureUrl", "internalPictureUrl");

                            RealmObjectSchema sessionSchema = realmSchema.get("Session");
                            if (sessionSchema != null) {
                                sessionSchema.addRealmListField("videoRooms", videoRoomSchema);
                            }

                            RealmObjectSchema itemSchema = realmSchema.get("Item");
                            if (itemSchema != null) {
                                itemSchema.addRealmListField("videoRooms", videoRoomSchema);
                            }
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 41;
            }

            if (stepVersion < 42) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {
                        // Remove WebItem.displayUrl
                        RealmObjectSchema webItemSchema = realmSchema.get("WebItem");
                        if (webItemSchema != null) {
                            webItemSchema.removeField("displayUrl");
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 42;
            }

            if (stepVersion < 43) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema custom = realmSchema.create("CustomTab");
                        if (custom != null) {
                            // CustomTab has no primary key. Session and LiveStream each get a
                            // CustomTab list plus a primitive isCustomTabEnabled flag.
                            custom.addField("name", String.class)
                                    .addField("url", String.class)
                                    .addField("forwardData", Boolean.class)
                                    .addField("webPlatform", String.class);

                            RealmObjectSchema session = realmSchema.get("Session");
                            if (session != null) {
                                session.addField("isCustomTabEnabled", boolean.class);
                                session.addRealmListField("customTabs", custom);
                            }

                            RealmObjectSchema liveStream = realmSchema.get("LiveStream");
                            if (liveStream != null) {
                                liveStream.addField("isCustomTabEnabled", boolean.class);
                                liveStream.addRealmListField("customTabs", custom);
                            }

                            // The class is marked embedded only after both list fields point to
                            // it, and while it is still new and holds no rows.
                            custom.setEmbedded(true);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 43;
            }

            if (stepVersion < 44) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema settings = realmSchema.get("Settings");
                        if (settings != null) {
                            // defaultCalendarView is a nullable String on Settings, and existing
                            // rows read null.
                            settings.addField("defaultCalendarView", String.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 44;
            }

            if (stepVersion < 45) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema event = realmSchema.get("Event");
                        if (event != null) {
                            // Event's banners list from step 19 is dropped without a transform.
                            // Banner rows remain, but Event no longer links to them.
                            event.removeField("banners");
                        }

                        RealmObjectSchema attendee = realmSchema.get("Attendee");
                        if (attendee != null) {
                            // badgeIds is filled from each Attendee's badges list by
                            // convertBadgesToIds. The badges list itself is kept, and step 50
                            // later renames both fields.
                            attendee.addRealmListField("badgeIds", Long.class)
                                    .transform(object -> convertBadgesToIds(object));
                        }

                        return Boolean.TRUE;
                    }

                    private static void convertBadgesToIds(DynamicRealmObject attendeeDynamicObject) {
                        RealmMigrationHelper.convertObjectListToIds(attendeeDynamicObject, "badges", "badgeIds");
                    }

                }, stepVersion);
                stepVersion = 45;
            }

            if (stepVersion < 46) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema providerSchema = realmSchema.get("ProviderData");
                        if (providerSchema != null) {
                            //@formatter:off
                            providerSchema.addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                            //@formatter:on
                        }

                        RealmObjectSchema liveSchema = realmSchema.get("StreamLiveData");
                        if (liveSchema != null) {
                            //@formatter:off
                            liveSchema.addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                            //@formatter:on
                        }

                        RealmObjectSchema replaySchema = realmSchema.get("StreamReplayData");
                        if (replaySchema != null) {
                            //@formatter:off
                            replaySchema.addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                            //@formatter:on
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 46;
            }

            if (stepVersion < 47) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        // One Function instance is reused for all three stream classes, because
                        // each of them has both a url and the new urlSecondary field.
                        RealmObjectSchema.Function function = object -> copyUrlToSecondary(object);

                        RealmObjectSchema providerSchema = realmSchema.get("ProviderData");
                        if (providerSchema != null) {
                            providerSchema.addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        RealmObjectSchema liveSchema = realmSchema.get("StreamLiveData");
                        if (liveSchema != null) {
                            liveSchema.addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        RealmObjectSchema replaySchema = realmSchema.get("StreamReplayData");
                        if (replaySchema != null) {
                            replaySchema.addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        return Boolean.TRUE;
                    }

                    // Copies url as it stands, so a null url gives a null urlSecondary.
                    private static void copyUrlToSecondary(DynamicRealmObject object) {
                        object.setString("urlSecondary", object.getString("url"));
                    }
                }, stepVersion);
                stepVersion = 47;
            }

            if (stepVersion < 48) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema session = realmSchema.get("Session");
                        if (session != null) {
                            RealmObjectSchema speaker = realmSchema.create("MiniSpeaker");
                            if (speaker != null) {
                                // MiniSpeaker is created only when Session exists, since Session's
                                // miniSpeakers list is its only link here.
                                speaker.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("name", String.class)
                                        .addField("pictureUrl", String.class)
                                        .addField("orderValue", int.class);

                                session.addRealmListField("miniSpeakers", speaker);
                            }
                        }

                        RealmObjectSchema block = realmSchema.create("LobbyBlock");
                        if (block != null) {
                            // LobbyBlock is keyed by id. It links one LobbyBlockSettings through
                            // settings and an ordered list of LobbyBlockContent through
                            // contentList.
                            block.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("componentId", long.class)
                                    .addField("isActive", boolean.class)
                                    .addField("type", String.class)
                                    .addField("name", String.class)
                                    .addField("orderValue", int.class);

                            RealmObjectSchema settings = realmSchema.create("LobbyBlockSettings");
                            if (settings != null) {
                                settings.addField("eventLocationVisible", Boolean.class)
                                        .addField("viewType", String.class)
                                        .addField("eventStatusVisibility", String.class);

                                block.addRealmObjectField("settings", settings);
                            }

                            RealmObjectSchema content = realmSchema.create("LobbyBlockContent");
                            if (content != null) {
                                // itemId is a nullable Long, so a content entry can exist without
                                // pointing at an item.
                                content.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("blockId", long.class)
                                        .addField("orderValue", int.class)
                                        .addField("itemId", Long.class)
                                        .addField("itemType", String.class);

                                RealmObjectSchema data = realmSchema.create("LobbyBlockContentData");
                                if (data != null) {
                                    data.addField("displayName", String.class)
                                            .addField("displayDescription", String.class)
                                            .addField("descriptionText", String.class)
                                            .addField("imageUrl", String.class);

                                    content.addRealmObjectField("data", data);

                                    // LobbyBlockContentData has no primary key. It is made
                                    // embedded only after content.data points to it, matching the
                                    // CustomTab pattern in step 43.
                                    data.setEmbedded(true);
                                }

                                block.addRealmListField("contentList", content);
                            }
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 48;
            }

            if (stepVersion < 49) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema provider = realmSchema.get("ProviderData");
                        if (provider != null) {
                            RealmObjectSchema item = realmSchema.get("Item");
                            if (item != null) {
                                item.addRealmObjectField("streamProviderData", provider);
                            }
                        }

                        // Item is fetched a second time here, because the first lookup was scoped
                        // inside the ProviderData check. This part therefore runs even when
                        // ProviderData is missing.
                        RealmObjectSchema item = realmSchema.get("Item");
                        if (item != null) {
                            item.addField("meetingWebPlatform", String.class)
                                    .transform(object -> setMeetingWebPlatform(object));
                        }

                        return Boolean.TRUE;
                    }

                    // Gives every existing Item the value "native", whatever other meeting fields
                    // it holds.
                    private static void setMeetingWebPlatform(DynamicRealmObject object) {
                        object.setString("meetingWebPlatform", "native");
                    }
                }, stepVersion);
                stepVersion = 49;
            }

            if (stepVersion < 50) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        // Clear the data first
                        RealmMigrationHelper.setMigrationNeeded(CarbonApp.getInstance(), true);
                        // Goes through the model classes listed in the current configuration and
                        // deletes each one's rows by simple class name before the schema is
                        // reshaped below.
                        Set<Class<? extends RealmModel>> classes = realm.getConfiguration().getRealmObjectClasses();

                        for (Class<? extends RealmModel> clazz : classes) {
                            String className = clazz.getSimpleName();

                            // SessionManager rows are kept, and every other configured class is
                            // emptied.
                            if (className.equals("SessionManager")) {
                                continue;
                            }

                            // Each delete has its own try, so a class that cannot be deleted is
                            // logged and the loop moves on. Without it, that exception would reach
                            // the outer catch and end the pass.
                            try {
                                realm.delete(className);
                            } catch (Exception ex) {
                                Logger.errorWithThrowable(logTag, "migrateAsync: ", ex);
                            }
                        }

                        // Migrate
                        RealmObjectSchema profile = realmSchema.create("Profile");
                        if (profile != null) {
                            RealmObjectSchema account = realmSchema.get("Account");
                            if (account != null) {
                                // Profile takes over the personal fields that are removed from
                                // User further down, and holds the accounts list. Account then
                                // swaps its userId for an indexed profileId.
                                profile.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("userId", long.class, FieldAttribute.INDEXED)
                                        .addField("firstName", String.class)
                                        .addField("lastName", String.class)
                                        .addField("title", String.class)
                                        .addField("company", String.class)
                                        .addField("pictureUrl", String.class)
                                        .addField("bio", String.class)
                                        .addField("placeAddress", String.class)
                                        .addField("placeId", String.class)
                                        .addRealmListField("accounts", account)
                                        .addField("isUnknown", boolean.class);

                                account.removeField("userId")
                                        .addField("profileId", long.class, FieldAttribute.INDEXED);
                            }

                            RealmObjectSchema attendee = realmSchema.get("Attendee");
                            if (attendee != null) {
                                // Attendee swaps its User link for a Profile link, drops isBanned
                                // and componentId, and gains status, an indexed eventId and
                                // visibility. The rows were deleted above, so no values are
                                // carried over.
                                attendee.removeField("user")
                                        .addRealmObjectField("profile", profile)
                                        .removeField("isBanned")
                                        .addField("status", String.class)
                                        .removeField("componentId")
                                        .addField("eventId", long.class, FieldAttribute.INDEXED)
                                        .addField("visibility", String.class);
                            }

                            RealmObjectSchema question = realmSchema.get("Question");
                            if (question != null) {
                                question.removeField("user")
                                        .addRealmObjectField("profile", profile);
                            }

                            RealmObjectSchema user = realmSchema.get("User");
                            if (user != null) {
                                // User loses every field that moved to Profile, isUnknownUser is
                                // replaced by isUnknown, and a profiles list is added.
                                user.removeField("firstName")
                                        .removeField("lastName")
                                        .removeField("title")
                                        .removeField("company")
                                        .removeField("pictureUrl")
                                        .removeField("bio")
                                        .removeField("placeAddress")
                                        .removeField("placeId")
                                        .removeField("accounts")
                                        .removeField("isGhost")
                                        .removeField("isUnknownUser")
                                        .addField("isUnknown", boolean.class)
                                        .addRealmListField("profiles", profile);
                            }
                        }

                        RealmObjectSchema group = realmSchema.get("Badge"); // old name
                        if (group != null) {
                            // setClassName renames the class in place rather than creating a new
                            // one, so links that other classes hold to Badge now point at Group.
                            group.setClassName("Group")
                                    .renameField("isNoTrack", "isNoLane");
                        }

                        RealmObjectSchema attendee = realmSchema.get("Attendee");
                        if (attendee != null) {
                            // The Attendee field names follow the Group rename, so badges and
                            // badgeIds become groups and groupIds.
                            attendee.renameField("badges", "groups")
                                    .renameField("badgeIds", "groupIds");
                        }

                        RealmObjectSchema event = realmSchema.get("Event");
                        if (event != null) {
                            // Event loses description and bigPictureUrl, and its badges field is
                            // renamed to groups.
                            event.removeField("description")
                                    .removeField("bigPictureUrl")
                                    .renameField("badges", "groups");
                        }

                        RealmObjectSchema eventApp = realmSchema.get("EventApp");
                        if (eventApp != null) {
                            eventApp.addField("coverUrl", String.class)
                                    .addField("description", String.class);
                        }

                        RealmObjectSchema location = realmSchema.get("EventLocation");
                        if (location != null) {
                            location.addField("address", String.class);
                        }

                        // Description is dropped as a class. No other step here adds anything that
                        // points to it.
                        realmSchema.remove("Description");

                        RealmObjectSchema track = realmSchema.get("Track");
                        if (track != null) {
                            // Track renames isNoTrack to isNoLane and swaps componentId for an
                            // indexed eventId, the same scoping change made on Attendee.
                            track.renameField("isNoTrack", "isNoLane")
                                    .removeField("componentId")
                                    .addField("eventId", long.class, FieldAttribute.INDEXED);
                        }

                        RealmObjectSchema category = realmSchema.create("Category");
                        if (category != null) {
                            // Category is new. Item's categories list below needs this schema,
                            // which is why the Item block checks category.
                            category.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("componentId", long.class, FieldAttribute.INDEXED)
                                    .addField("orderValue", int.class)
                                    .addField("name", String.class)
                                    .addField("tag", String.class)
                                    .addField("color", String.class)
                                    .addField("isNotSelected", boolean.class)
                                    .addField("isNoLane", boolean.class);
                        }

                        RealmObjectSchema filter = realmSchema.get("Filter");
                        // The primary key changes from the old id to a String id: the old field is
                        // removed, a String id is added, and addPrimaryKey marks it as the key.
                        if (filter != null) {
                            filter.addField("laneId", long.class)
                                    .renameField("isNoTrack", "isNoLane")
                                    .removeField("id")
                                    .addField("id", String.class)
                                    .addPrimaryKey("id");
                        }

                        RealmObjectSchema miniAttendee = realmSchema.get("MiniAttendee");
                        if (miniAttendee != null) {
                            // MiniAttendee switches from userId and componentId to profileId and
                            // eventId, matching the Attendee changes, and gains status and
                            // visibility.
                            miniAttendee.removeField("userId")
                                    .addField("profileId", long.class, FieldAttribute.INDEXED)
                                    .removeField("componentId")
                                    .addField("eventId", long.class, FieldAttribute.INDEXED)
                                    .addField("status", String.class)
                                    .addField("visibility", String.class);
                        }

                        RealmObjectSchema post = realmSchema.get("Post");
                        if (post != null) {
                            // Post and Comment each swap userId for profileId. The two blocks are
                            // identical except for the class.
                            post.removeField("userId")
                                    .addField("profileId", long.class);
                        }

                        RealmObjectSchema comment = realmSchema.get("Comment");
                        if (comment != null) {
                            comment.removeField("userId")
                                    .addField("profileId", long.class);
                        }

                        RealmObjectSchema participant = realmSchema.get("VideoRoomParticipant");
                        if (participant != null) {
                            // profileId is a nullable Long on participants, so existing rows read
                            // null.
                            participant.addField("profileId", Long.class);
                        }

                        RealmObjectSchema moderatorSchema = realmSchema.create("VideoRoomModerator");
                        if (moderatorSchema != null) {
                            moderatorSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("userId", Long.class)
                                    .addField("profileId", long.class);

                            RealmObjectSchema room = realmSchema.get("VideoRoom");
                            if (room != null) {
                                // VideoRoom's moderators list is removed and added again with
                                // VideoRoomModerator instead of VideoRoomParticipant as its
                                // element type. The old moderator links are discarded.
                                room.removeField("moderators")
                                        .addRealmListField("moderators", moderatorSchema);
                            }
                        }

                        RealmObjectSchema region = realmSchema.get("Region");
                        if (region != null) {
                            // Region swaps componentId for eventId, like Track and Attendee.
                            region.removeField("componentId")
                                    .addField("eventId", long.class);
                        }

                        RealmObjectSchema item = realmSchema.get("Item");
                        // Item is changed only when Category and Region both exist. tracks is
                        // replaced by a categories list, and the regions list by a single region
                        // link.
                        if (item != null && category != null && region != null) {
                            item.removeField("tracks")
                                    .addRealmListField("categories", category)
                                    .removeField("regions")
                                    .addRealmObjectField("region", region);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 50;
            }

            if (stepVersion < 51) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema settings = realmSchema.create("ConsentActionButtonSettings");
                        if (settings != null) {
                            // The settings class is keyed by eventId, so each event can have at
                            // most one row.
                            settings.addField("eventId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("isButtonEnabled", boolean.class)
                                    .addField("isBadgeVisible", boolean.class)
                                    .addField("lastUpdateTimestamp", long.class)
                                    .addField("lastOpenTimestamp", long.class);
                        }

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 51;
            }

            if (stepVersion < 52) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema room = realmSchema.get("VideoRoom");
                        if (room != null) {
                            // VideoRoom gets alt-text fields named after its internalPicture
                            // field. isDecorative is a nullable Boolean.
                            room.addField("internalPictureAltText", String.class)
                                    .addField("internalPictureIsDecorative", Boolean.class);
                        }

                        // RealmMigrationHelper.addPictureFields is applied by class name to
                        // Banner, Component, Event, Item, Post and MiniSpeaker. EventApp and
                        // LobbyBlockContentData take hand-written fields instead, named after
                        // their cover and image fields.
                        RealmMigrationHelper.addPictureFields(realmSchema, "Banner");
                        RealmMigrationHelper.addPictureFields(realmSchema, "Component");
                        RealmMigrationHelper.addPictureFields(realmSchema, "Event");

                        RealmObjectSchema eventApp = realmSchema.get("EventApp");
                        if (eventApp != null) {
                            eventApp.addField("coverAltText", String.class)
                                    .addField("coverIsDecorative", Boolean.class);
                        }

                        RealmMigrationHelper.addPictureFields(realmSchema, "Item");
                        RealmMigrationHelper.addPictureFields(realmSchema, "Post");

                        RealmObjectSchema contentData = realmSchema.get("LobbyBlockContentData");
                        if (contentData != null) {
                            contentData.addField("imageAltText", String.class)
                                    .addField("imageIsDecorative", Boolean.class);
                        }

                        RealmMigrationHelper.addPictureFields(realmSchema, "MiniSpeaker");

                        return Boolean.TRUE;
                    }
                }, stepVersion);
                stepVersion = 52;
            }

            if (stepVersion < 53) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema provider = realmSchema.get("ProviderData");

                        if (provider != null) {
                            // The four ECDN and player fields are added to ProviderData,
                            // StreamLiveData and StreamReplayData with one addField call each
                            // rather than a chain. All four are nullable.
                            provider.addField("ecdnProvider", String.class);
                            provider.addField("isEcdnEnabled", Boolean.class);
                            provider.addField("playerUrl", String.class);
                            provider.addField("topicUID", String.class);
                        }

                        RealmObjectSchema live = realmSchema.get("StreamLiveData");

                        if (live != null) {
                            live.addField("ecdnProvider", String.class);
                            live.addField("isEcdnEnabled", Boolean.class);
                            live.addField("playerUrl", String.class);
                            live.addField("topicUID", String.class);
                        }

                        RealmObjectSchema replay = realmSchema.get("StreamReplayData");

                        if (replay != null) {
                            replay.addField("ecdnProvider", String.class);
                            replay.addField("isEcdnEnabled", Boolean.class);
                            replay.addField("playerUrl", String.class);
                            replay.addField("topicUID", String.class);
                        }

                        RealmObjectSchema vcsUserInfo = realmSchema.create("VCSUserInfo");

                        if (vcsUserInfo != null) {
                            // VCSUserInfo is keyed by topicUID, the same name as the new stream
                            // field above. Event links to it through vcsUserInfoRealmList, which
                            // starts empty.
                            vcsUserInfo.addField("topicUID", String.class, FieldAttribute.PRIMARY_KEY);
                            vcsUserInfo.addField("guid", String.class);
                            vcsUserInfo.addField("group", Long.class);
                            vcsUserInfo.addField("timestamp", Long.class);

                            RealmObjectSchema event = realmSchema.get("Event");
                            if (event != null) {
                                event.addRealmListField("vcsUserInfoRealmList", vcsUserInfo);
                            }
                        }

                        return Boolean.TRUE;
                    }

                }, stepVersion);
                stepVersion = 53;
            }

            if (stepVersion < 54) {

                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean getDefaultValue() {

                        RealmObjectSchema tosDetailSchema = realmSchema.create("TosDetail");
                        if (tosDetailSchema != null) {
                            //@formatter:off
                            tosDetailSchema.addField("appId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("privacyPolicyUrl", String.class)
                                    .addField("termsOfServiceUrl", String.class)
                                    .addField("entityName", String.class)
                                    .addField("additionalText", String.class)
                                    .addField("modalReAcceptText", String.class)
                                    .addField("hasCustomPrivacyTerms", boolean.class)
                                    .addField("customTosVersion", String.class);
                            //@formatter:on
                        }

                        return Boolean.TRUE;
                    }

                }, stepVersion);
                stepVersion = 54;
            }

            // Logs the version the chain ended on, which is 54 unless oldVersion was already
            // higher.
            Logger.debug(logTag, "migrate: stepVersion at last: " + stepVersion);

        } catch (Exception ex) {

            // Any exception thrown by a step ends the whole pass here: later steps are skipped,
            // the migration-needed flag is set to false and the error is logged, then rethrown so
            // opening the realm fails instead of stamping a half-migrated schema as the new version.
            RealmMigrationHelper.setMigrationNeeded(CarbonApp.getInstance(), false);

            // report error
            BreadcrumbHelper.logError(logTag, "migrate: error: ", ex);
            throw ex;
        }
    }

    /**
     * Creates a class with a String key and a list of Long post ids. Step 40 uses it twice, for
     * LikedPostIds and CommentedPostIds. Like the create calls in the steps, it throws if the
     * class name already exists.
     */
    private void createIdListSchema(RealmSchema realmSchema, String schemaName) {
        //@formatter:off
        final RealmObjectSchema schema = realmSchema.create(schemaName);
        if (schema != null) {
            schema.addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("interactedPostIds", Long.class);
        }
        //@formatter:on
    }

}
