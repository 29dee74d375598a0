/*
 * Joins a Firebase Realtime Database room under shake/<code>, where the code comes from
 * eventInteractor.fetchAuthCode for the given latitude and longitude, and feeds grouped user lists
 * to a listener for a fixed window. connect2 attaches a value listener through subscribeToRoom,
 * then polls every five seconds, six times. The listener stores each new response in a shared
 * one-slot holder through addSafe2. publishResults reads that holder and notifies the listener
 * only when the response differs from the last one it pushed. disconnect detaches the stored
 * listener when the window ends, on disposal, or on error.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Shaker;
import com.zalviren.carbon.model.entity.ShakerUser;
import com.zalviren.carbon.model.response.ShakerResponse;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ShakerHelper;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShakeInteractorImpl implements ShakeInteractor {

    protected final String tag = getClass().getSimpleName();

    private final EventInteractor eventInteractor;
    private final Gson gson;
    private final DatabaseReference rootReference;
    /**
     * roomListener and roomReference hold the one active subscription: subscribeToRoom replaces
     * them and disconnect clears them, so an instance follows at most one room at a time.
     */
    private ValueEventListener roomListener;
    private DatabaseReference roomReference;

    public ShakeInteractorImpl(EventInteractor eventInteractor, RealTimeManager realTimeManager) {
        this.eventInteractor = eventInteractor;
        this.rootReference = realTimeManager.getDatabaseReference();
        this.gson = CarbonApp.getInstance().getGson();
    }

    /**
     * Called from the room listener on each snapshot; synchronized with getShakerResultList2 so
     * the holder is never replaced while a list is being built from it.
     */
    private synchronized void addSafe2(ShakerResponse[] holder, ShakerResponse inputShakerResponse,
                                       long myTimestamp) {
        Logger.debug(tag, "addSafe() called with: receivingShakerResponseHolder = [" + Arrays.toString(holder) + "], inputShakerResponse = [" + inputShakerResponse + "], myTimestamp = [" + myTimestamp + "]");
        List<Shaker> shakers = inputShakerResponse.getShakers();
        if (shakers != null) {
            // Deduplication and sorting change the incoming list before the equality check, so
            // even an ignored response is altered; sorting puts the newest first, e.g. shake times
            // 100, 300, 200 become 300, 200, 100.
            ListUtils.removeDuplicates(shakers);
            Collections.sort(shakers, (shaker, shaker1) -> compareShakeTimeDesc(shaker, shaker1));
        }

        ShakerResponse localShakerResponse = holder[0];

        // A response equal to the stored one is dropped, so its suggested flags are not
        // recomputed.
        if (localShakerResponse == null || !localShakerResponse.equals(inputShakerResponse)) {
            Logger.debug(tag, "addSafe: will be added");
            if (ListUtils.isNotEmpty(shakers)) {
                for (int i = 0, size = shakers.size(); i < size; i++) {
                    Shaker shaker = shakers.get(i);
                    // Suggestion is judged against myTimestamp, the time fixed when connect2
                    // started, not against the current time.
                    shaker.setSuggested(ShakerHelper.isWithinTwoMinutes(myTimestamp, shaker.getShakeTime()));
                }
            }

            holder[0] = inputShakerResponse;
        }
    }

    /**
     * Splits shakers into suggested and other users and returns a list with a header before each
     * group.
     */
    private synchronized ArrayList<ShakerResultItem> getShakerResultList2(ShakerResponse shakerResponse) {
        Logger.debug(tag, "getShakerResultList() called with: shakerResponse = [" + shakerResponse + "]");
        final ArrayList<ShakerUser> suggestedUsers = new ArrayList<>();
        final ArrayList<ShakerUser> otherUsers = new ArrayList<>();

        List<Shaker> shakers = shakerResponse.getShakers();
        if (ListUtils.isNotEmpty(shakers)) {
            for (int i = 0, size = shakers.size(); i < size; i++) {
                Shaker shaker = shakers.get(i);
                ShakerUser user = shaker.getUser();
                // Null users and the current user are skipped; contains relies on ShakerUser
                // equality, so a user with several shakes appears once per group but may appear in
                // both groups.
                if (user != null && !user.isMyself()) {
                    if (shaker.isSuggested()) {
                        if (!suggestedUsers.contains(user)) {
                            suggestedUsers.add(user);
                        }
                    } else {
                        if (!otherUsers.contains(user)) {
                            otherUsers.add(user);
                        }
                    }
                }
            }
        }
        final ArrayList<ShakerResultItem> resultItems = new ArrayList<>();
        // try-with-resources closes the default Realm instance after the transaction that
        // assembles the list.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                if (ListUtils.isNotEmpty(suggestedUsers)) {
                    // A header is added only when its group is non-empty, e.g. two suggested users
                    // and no others give [c5 header, u1, u2]; an empty or null shaker list gives
                    // an empty result.
                    resultItems.add(new Header(ResourceHelper.getString(R.string.c5)));
                    resultItems.addAll(suggestedUsers);
                }
                if (ListUtils.isNotEmpty(otherUsers)) {
                    resultItems.add(new Header(ResourceHelper.getString(R.string.b5)));
                    resultItems.addAll(otherUsers);
                }
            });
        }

        return resultItems;
    }

    private static int compareShakeTimeDesc(Shaker o1, Shaker o2) {
        // Arguments are swapped to sort newest first: for times 10 and 20, compare(20, 10) is
        // positive, so the shake at 20 sorts ahead.
        return Long.compare(o2.getShakeTime(), o1.getShakeTime());
    }


    /**
     * Any previous room listener is detached first, so it stops writing into its own holder while
     * a new room is followed.
     */
    private void subscribeToRoom(String roomId, ShakerResponse[] receivingShakerResponseHolder, long myTimestamp, CompletableEmitter emitter) throws Throwable {
        Logger.debug(tag, "subscribe() called with: emitter = [" + emitter + "] roomId: " + roomId);

        //disconnect from older room
        if (roomReference != null && roomListener != null) {
            roomReference.removeEventListener(roomListener);
        }

        roomReference = rootReference.child("shake").child(roomId);
        roomListener = new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The room value is a JSON string; a null or empty value skips parsing but still
                // completes the emitter.
                final String value = dataSnapshot.getValue(String.class);
                if (TextUtilsFrame.isNotEmptyString(value)) {
                    final ShakerResponse inputShakerResponse = gson.fromJson(value, ShakerResponse.class);
                    addSafe2(receivingShakerResponseHolder, inputShakerResponse, myTimestamp);
                }
                // Called on every change, but a Completable emitter honours only its first
                // terminal event; later snapshots still update the holder through addSafe2.
                emitter.onComplete();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Logger.debug(tag, "onCancelled() shake called with: databaseError = [" + databaseError + "]");
                // A cancelled read fails the Completable, which reaches onErrorResumeNext in
                // connect2 and triggers disconnect.
                emitter.onError(databaseError.toException());
            }
        };
        roomReference.addValueEventListener(roomListener);
    }

    private CompletableSource createSubscription(ShakerResponse[] receivingShakerResponseHolder, long myTimestamp, String erebusRoomId) throws Throwable {
        // Completable.create defers attaching the listener until subscription; the fetched auth
        // code serves as the room id.
        return Completable.create(emitter -> subscribeToRoom(erebusRoomId, receivingShakerResponseHolder, myTimestamp, emitter));
    }

    private CompletableSource publishResults(ShakerResponse[] receivingShakerResponseHolder,
                                             ShakerResponse[] lastShakerResponseChange,
                                             OnAsyncSetter<ShakerResultItem> listener,
                                             Long aLong) throws Throwable {
        // Runs on each interval tick and compares the holder with the last published response, so
        // an unchanged snapshot sends no update.
        final ShakerResponse receivedResponse = receivingShakerResponseHolder[0];
        final ShakerResponse lastReceivedResponse = lastShakerResponseChange[0];
        if (receivedResponse != null) {
            if (lastReceivedResponse == null || !lastReceivedResponse.equals(receivedResponse)) {
                lastShakerResponseChange[0] = receivedResponse;
                listener.onListLoaded(getShakerResultList2(receivedResponse));
            }
        }

        return Completable.complete();
    }

    private CompletableSource disconnectAndFail(Throwable throwable) throws Throwable {
        // Detaches the listener before passing the original error on, so a failed session leaves
        // no listener attached.
        disconnect();
        return Completable.error(throwable);
    }

    @Override
    public synchronized Completable connect2(Location location, OnAsyncSetter<ShakerResultItem> listener) {
        Logger.debug(tag, "connect() called with: location = [" + location + "]");
        final long myTimestamp = ChatHelper.getServerTimeSeconds();
        // One-element arrays act as mutable slots shared by the lambdas: the room listener writes
        // the first, publishResults writes the second.
        final ShakerResponse[] receivingShakerResponseHolder = new ShakerResponse[1];
        final ShakerResponse[] lastShakerResponseChange = new ShakerResponse[1];
        // Timing: polling starts only after the first snapshot completes the room Completable,
        // then ticks at 5, 10, … 30 seconds on the main thread; after the sixth tick the interval
        // completes and disconnect runs.
        return eventInteractor.fetchAuthCode(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))
                .flatMapCompletable(authCode -> createSubscription(receivingShakerResponseHolder, myTimestamp, authCode))
                .andThen(Observable.interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .take(6)
                .doOnComplete(this::disconnect)
                .doOnDispose(this::disconnect)
                .flatMapCompletable((aLong) -> publishResults(receivingShakerResponseHolder, lastShakerResponseChange, listener, aLong))
                .onErrorResumeNext(this::disconnectAndFail);
    }

    @Override
    public synchronized void disconnect() {
        Logger.debug(tag, "disconnect() called");
        // Both fields are cleared together, so a repeated call does nothing, and a later
        // subscribeToRoom finds no old listener to remove.
        if (roomReference != null && roomListener != null) {
            roomReference.removeEventListener(roomListener);
            roomReference = null;
            roomListener = null;
        }
    }

}
