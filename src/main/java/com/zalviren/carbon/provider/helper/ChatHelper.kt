/*
 * Keeps one process-wide offset between the server clock and the device clock, and also derives
 * chat names, sorted member uid lists and storage keys. correctServerDiffAsync fetches server time
 * through the Firestore interactor only while timeIsValid is false. updateServerTime then stores
 * the offset, marks it valid and posts UpdateChatUIEvent when the offset jumps.
 * invalidateServerTime clears the flag so the next correction fetches again. getServerTimeSeconds
 * and getAdjustedDate apply the offset in opposite directions; it starts at zero, so before the
 * first correction both give plain device time.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.network.error.exception.NoConnectionException
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import kotlin.math.abs

object ChatHelper {
    /**
     * Written by updateServerTime and invalidateServerTime; while it is true,
     * correctServerDiffAsync completes without contacting the server.
     */
    private var timeIsValid = false
    // Offset between server clock and device clock
    private var serverTimeDiff = 0L
    /**
     * The offset at the last posted UpdateChatUIEvent, starting at 0. New offsets are measured
     * against it rather than the previous offset, so slow drift still posts once it adds up past
     * 110 seconds.
     */
    private var lastReportedDiff = 0L

    @JvmStatic
    fun correctServerDiff() {
        // Subscribes with FrameCompletableObserver, so errors such as NoConnectionException reach
        // that observer rather than the caller.
        correctServerDiffAsync().subscribe(FrameCompletableObserver())
    }

    @JvmStatic
    fun correctServerDiffAsync(): Completable {
        return Single.create<FirestoreInteractor> {
            // When offline, this fails with NoConnectionException before the interactor is taken
            // from the app component.
            if (!NetworkUtil.isInternetAvailable()) {
                it.onError(NoConnectionException())
                return@create
            }
            it.onSuccess(CarbonApp.getInstance().appComponent.firestoreInteractor())
        }.flatMapCompletable {
            if (timeIsValid) {
                Completable.complete()
            } else {
                it.getServerTime().flatMapCompletable { timeSolver ->
                    val userTimestamp = timeSolver.userTimestamp
                    val timestamp = timeSolver.timestamp
                    timestamp?.let {
                        // Server seconds become a UTC Date and return to seconds via time / 1000,
                        // then userTimestamp is subtracted; server 1000 and userTimestamp 970 give
                        // 30. A null timestamp leaves the flag and offset unchanged but still
                        // completes.
                        val dateFromSeconds = DateHelper.secondsToDateInZone(timestamp.seconds, "Etc/UTC")
                        updateServerTime(dateFromSeconds.time / 1000 - userTimestamp)
                    }
                    Completable.complete()
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getConversationName(conversation: Conversation): Single<String> {
        return Single.create<String> {
            val members = conversation.memberIds
            val memberCount = members.size

            // More than two members counts as a group, named by member count instead of a person.
            if (memberCount > 2) {
                it.onSuccess(ResourceHelper.getFormattedString(R.string.chat_group_members_count, memberCount))
                return@create
            }

            val myUserId = SessionManager.getCurrentUser().id
            // The first member id differing from the current user's names the chat, with
            // chat_user_fallback_name when user or profile is missing; an empty list or one
            // holding only the current user yields an empty string.
            for (member in members) {
                if (member != myUserId) {
                    val other = UserHelper.getUserFromDefaultRealm(member)
                    val fullName = other?.profile?.fullName ?: ResourceHelper.getString(R.string.chat_user_fallback_name)
                    it.onSuccess(fullName)
                    return@create
                }
            }
            it.onSuccess("")
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getAdjustedDate(timestamp: Long): Date {
        // Subtracting the offset maps server seconds onto the device clock; with offset 30, server
        // time 1030 becomes 1000.
        return DateHelper.secondsToDate(timestamp - serverTimeDiff)
    }

    @JvmStatic
    fun buildLastMessageKey(key: String?): String {
        return TextUtilsFrame.joinStrings(".", "last_message", key)
    }

    @JvmStatic
    fun getMemberUids(userList: List<User>): Single<List<String>> {
        // No scheduler is set, so this runs on the subscribing thread; the first null or
        // isNotEmptyString-rejected uid fails the Single with a NullPointerException naming that
        // user's id.
        return Single.create<List<String>> {
            val memberKeys = ArrayList<String>()
            for (user in userList) {
                val userUid = user.uid
                if (userUid == null || !TextUtilsFrame.isNotEmptyString(userUid)) {
                    it.onError(NullPointerException("getMemberUids: uid is null for this userId: " + user.id))
                    return@create
                }
                memberKeys.add(userUid)
            }
            // Ascending String order makes the same members yield the same list whatever the input
            // order; duplicates are kept.
            memberKeys.sortWith(Comparator { str1, str2 -> str1.compareTo(str2) })
            it.onSuccess(memberKeys)
        }
    }

    @JvmStatic
    fun getServerTimeSeconds(): Long = DateHelper.nowSeconds() + serverTimeDiff

    @JvmStatic
    fun buildAsmRocksKey(key: String?): String = TextUtilsFrame.joinStrings("", "asmrocks", key)

    @JvmStatic
    @Synchronized
    private fun updateServerTime(diff: Long) {
        timeIsValid = true
        serverTimeDiff = diff

        // With lastReportedDiff 0, a diff of 300 posts and records 300; a later 350 gives 50 and
        // posts nothing; 420 gives 120 and posts again.
        val threshold = abs(lastReportedDiff - diff)

        Logger.debug("ChatHelper", "setTimeIsValid() called DIFF: $serverTimeDiff threshold: $threshold")

        // Diff has changed by more than 110 seconds, treat it as time changed event
        if (threshold > 110) {
            lastReportedDiff = serverTimeDiff
            BasePresenterImpl.getEventBus().post(UpdateChatUIEvent())
        }
    }

    @JvmStatic
    @Synchronized
    fun invalidateServerTime() {
        Logger.debug("ChatHelper", "setTimeNotValid() called")
        // Only the flag is cleared; serverTimeDiff stays in use until the next successful
        // correction replaces it.
        timeIsValid = false
    }
}
