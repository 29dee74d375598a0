/*
 * Routes Realm's request to update an embedded object to the right model type's proxy class,
 * chosen from the managed object's runtime class. The single method compares that model class
 * against each known model type in turn. For LobbyBlockContentData and CustomTab it forwards to
 * the static updateEmbeddedObject on the matching proxy class. Every other listed type throws a
 * not-embedded exception, and a class not in the list throws a missing-proxy exception. No state
 * is kept between calls: the Realm, cache and flags are only passed through to the proxy that
 * handles the type.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;
import java.util.Set;

/**
 * The annotation marks this mediator as a Realm module. The if/else chain below has to include
 * every model class of that module, or a call for a missing one falls through to the missing-proxy
 * exception at the end.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Takes an unmanaged value and the managed object it is to be written into, both of the same
     * model type E. A null managedObject fails at once with a NullPointerException from getClass,
     * before any branch is tried. For every type except the two delegating ones, the method ends
     * by throwing rather than returning.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed object is a generated proxy, so its superclass is the model class
        Class clazz = managedObject.getClass().getSuperclass();

        // Each test uses equals on Class objects, so only the exact model class matches, and the
        // order of the branches never changes which one is taken. Example: for a managed Event,
        // clazz is Event, every earlier test fails, and the Event branch throws.
        if (clazz.equals(com.zalviren.carbon.provider.manager.session.SessionManager.class)) {
            // Throwing here means nothing is written to managedObject. The fully qualified name is
            // passed as a string so the error names the model class that was wrongly treated as
            // embedded.
            throw getNotEmbeddedClassException("com.zalviren.carbon.provider.manager.session.SessionManager");
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmMyEvents.class)) {
            // Every throwing branch has this same shape: the exception comes from the inherited
            // getNotEmbeddedClassException and is thrown in place. A caller must therefore send
            // only the delegating types to this method.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.realm.RealmMyEvents");
        } else if (clazz.equals(com.zalviren.carbon.model.realm.RealmFeaturedEvents.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.realm.RealmFeaturedEvents");
        } else if (clazz.equals(com.zalviren.carbon.model.realm.MutedConversation.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.realm.MutedConversation");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.realtime.UserBoard.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.realtime.UserBoard");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.WebItem.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.WebItem");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomParticipant.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.VideoRoomParticipant");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoomModerator.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.VideoRoomModerator");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VideoRoom.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.VideoRoom");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.VCSUserInfo.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.VCSUserInfo");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.User.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.User");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Track.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Track");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.TosDetail.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.TosDetail");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamReplayData.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.StreamReplayData");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamLiveData.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.StreamLiveData");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.StreamData.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.StreamData");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SocialAccount.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.SocialAccount");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Settings.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Settings");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SessionExchange.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.SessionExchange");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Session.class)) {
            // Session and SessionManager are separate entries, and because matching is by exact
            // class equality, similar names never cause one to be taken for the other.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Session");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.SearchHistory.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.SearchHistory");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ReportedPostIds.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ReportedPostIds");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Reminder.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Reminder");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Region.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Region");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QuestionAndAnswer.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.QuestionAndAnswer");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Question.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Question");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.QrItem.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.QrItem");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ProviderData.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ProviderData");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PropertyGroup.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.PropertyGroup");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Property.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Property");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Profile.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Profile");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Preference.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Preference");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Post.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Post");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollResult.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.PollResult");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollOption.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.PollOption");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.PollAnswer.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.PollAnswer");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Poll.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Poll");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniSpeaker.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.MiniSpeaker");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MiniAttendee.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.MiniAttendee");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Meeting.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Meeting");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.MapRegion.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.MapRegion");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Map.class)) {
            // Written fully qualified because java.util.Map is imported for the cache parameter. A
            // bare Map here would mean the collection interface, not this model class.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Map");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockSettings.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.LobbyBlockSettings");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContentData.class)) {
            // The first of only two branches that delegate instead of throwing. The cast of
            // managedObject holds because its proxy extends this class. The cast of
            // unmanagedObject relies on both arguments sharing type E. realm, cache and flags
            // reach the proxy's static method unchanged.
            com_zalviren_carbon_model_entity_LobbyBlockContentDataRealmProxy.updateEmbeddedObject(realm, (com.zalviren.carbon.model.entity.LobbyBlockContentData) unmanagedObject, (com.zalviren.carbon.model.entity.LobbyBlockContentData) managedObject, cache, flags);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlockContent.class)) {
            // Sits next to LobbyBlockContentData, but a LobbyBlockContent reaching this method
            // throws. Only the ...Data type has an updater to forward to.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.LobbyBlockContent");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LobbyBlock.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.LobbyBlock");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LiveStream.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.LiveStream");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.LikedPostIds.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.LikedPostIds");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ItemExchange.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ItemExchange");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Item.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Item");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Group.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Group");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Filter.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Filter");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Exchange.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Exchange");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventLocation.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.EventLocation");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.EventApp.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.EventApp");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Event.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Event");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CustomTab.class)) {
            // The second delegating branch, with the same pattern as LobbyBlockContentData. For a
            // managed CustomTab, getSuperclass gives CustomTab, the test matches, and both objects
            // are cast and handed to that proxy's updater along with the cache and flags.
            com_zalviren_carbon_model_entity_CustomTabRealmProxy.updateEmbeddedObject(realm, (com.zalviren.carbon.model.entity.CustomTab) unmanagedObject, (com.zalviren.carbon.model.entity.CustomTab) managedObject, cache, flags);
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ContentData.class)) {
            // ContentData is a different class from LobbyBlockContentData above, so it takes this
            // throwing branch even though LobbyBlockContentData delegates.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ContentData");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConsentActionButtonSettings.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ConsentActionButtonSettings");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ConnectionV2.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ConnectionV2");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Connection.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Connection");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.ComponentNotify.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.ComponentNotify");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Component.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Component");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.CommentedPostIds.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.CommentedPostIds");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Comment.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Comment");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Category.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Category");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Banner.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Banner");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeOrder.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.AttendeeOrder");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.AttendeeHolder.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.AttendeeHolder");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Attendee.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Attendee");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Announcement.class)) {
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Announcement");
        } else if (clazz.equals(com.zalviren.carbon.model.entity.Account.class)) {
            // The last listed model type. Any class not matched by this point falls to the final
            // else.
            throw getNotEmbeddedClassException("com.zalviren.carbon.model.entity.Account");
        } else {
            // Reached for any class not in the chain, such as a model type that was left out of
            // the list. The Class object itself is passed instead of a name string, so the
            // exception can report whatever class arrived.
            throw getMissingProxyClassException(clazz);
        }
    }
}
