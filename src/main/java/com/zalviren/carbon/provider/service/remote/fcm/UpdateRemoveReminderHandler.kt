/*
 * Turns a message Bundle of string extras into a handler with a numeric type, a component id and
 * the affected sessions. fromBundle converts the type and id strings to numbers and JSON-decodes
 * the session lists with the app's Gson. It returns null for a null bundle, for a negative type,
 * or when both session strings are empty.
 */
package com.zalviren.carbon.provider.service.remote.fcm

import android.os.Bundle
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.SessionUpdate
import com.google.gson.reflect.TypeToken
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class UpdateRemoveReminderHandler(
   val type: Int,
   val componentId: Long,
) {
   /**
    * Filled from session_ids, but replaced by the ids of sessionUpdates whenever sessions decodes
    * to a non-empty list.
    */
   var sessionIds: List<Long> = emptyList()
      private set
   var sessionUpdates: List<SessionUpdate> = emptyList()
      private set

   companion object {
      private val TAG: String = UpdateRemoveReminderHandler::class.java.simpleName

      @JvmStatic
      fun fromBundle(bundle: Bundle?): UpdateRemoveReminderHandler? {
         if (bundle != null) {
            val sessionIds = bundle.getString("session_ids", "")
            // holds information about session updates, if only ids needed use sessionIds
            val sessions = bundle.getString("sessions", "")
            val strType = bundle.getString("type", "-1")
            // A non-numeric value throws here, outside the try block, so the exception reaches the
            // caller instead of producing null.
            val newType = strType.toInt()

            val strId = bundle.getString("component_id", "-1")
            val item = strId.toLong()

            // For example, type "3" with session_ids "[1,2]" and an empty sessions string passes,
            // while a missing type falls back to "-1" and fails.
            if ((TextUtilsFrame.isNotEmptyString(sessionIds) || TextUtilsFrame.isNotEmptyString(sessions)) && newType > -1) {
               val handler = UpdateRemoveReminderHandler(newType, item)

               try {
                  val gson = CarbonApp.getInstance().gson
                  if (TextUtilsFrame.isNotEmptyString(sessionIds)) {
                     val list: List<Long>? = gson.fromJson(sessionIds, object : TypeToken<List<Long>>() {}.type)
                     if (ListUtils.isNotEmpty(list)) {
                        handler.sessionIds = list!!
                     }
                  }
                  if (TextUtilsFrame.isNotEmptyString(sessions)) {
                     val list2: List<SessionUpdate>? =
                        gson.fromJson(sessions, object : TypeToken<List<SessionUpdate>>() {}.type)
                     if (ListUtils.isNotEmpty(list2)) {
                        handler.sessionUpdates = list2!!
                        // This overwrites the ids from session_ids: session_ids "[1]" plus
                        // sessions with ids 5 and 6 leaves sessionIds as [5,6].
                        handler.sessionIds = list2.map(SessionUpdate::id)
                     }
                  }
               } catch (e: Exception) {
                  // A decoding failure is only logged, and the handler is still returned with
                  // whichever lists were assigned before the failure.
                  BreadcrumbHelper.logWarning(TAG, "fromBundle: ", e)
               }

               return handler
            }
         }

         return null
      }
   }
}
