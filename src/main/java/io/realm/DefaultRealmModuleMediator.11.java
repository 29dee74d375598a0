/*
 * Answers the Realm runtime's three per-class questions for this app's 72 persisted model classes:
 * the simple name string a class maps to, whether it has a primary key, and whether it is an
 * embedded object. Each method tests the given class against its own hand-kept list. A class
 * outside the lists makes the name and embedded lookups throw the exception built by
 * getMissingProxyClassException, while the primary-key check just answers false. The three lists
 * must be kept in step, so a new model needs an entry in the name chain and in isEmbedded, and an
 * entry in hasPrimaryKeyImpl if it has a key. The set of registered classes sits in one static
 * field shared by every instance.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeHolder;
import com.zalviren.carbon.model.entity.AttendeeOrder;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.CommentedPostIds;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ComponentNotify;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.ConnectionV2;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.ContentData;
import com.zalviren.carbon.model.entity.CustomTab;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Exchange;
import com.zalviren.carbon.model.entity.Filter;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.LobbyBlockContent;
import com.zalviren.carbon.model.entity.LobbyBlockContentData;
import com.zalviren.carbon.model.entity.LobbyBlockSettings;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.MiniSpeaker;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
import com.zalviren.carbon.model.entity.PollOption;
import com.zalviren.carbon.model.entity.PollResult;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Preference;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.ProviderData;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Reminder;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.Settings;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.StreamData;
import com.zalviren.carbon.model.entity.StreamLiveData;
import com.zalviren.carbon.model.entity.StreamReplayData;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.VCSUserInfo;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.VideoRoomModerator;
import com.zalviren.carbon.model.entity.VideoRoomParticipant;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;
import java.util.Set;

/**
 * A RealmModule with no arguments; the classes this mediator handles are exactly those spelled out
 * in the method bodies below, so the annotation adds none of its own.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Being static, one set serves every mediator instance, and getModelClasses hands out this
     * reference directly, so callers must treat it as read-only.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same reference on every call; no per-call copy is made, so any change made
        // through it would be seen by all later callers.
        return MODEL_CLASSES;
    }

    /**
     * Returns a string literal for an exact match against one of 72 model classes, tested one by
     * one with equals. Class objects compare by identity, so a subclass of a listed model does not
     * match and falls through to the exception at the end. For example, Post.class yields "Post",
     * but a class extending Post throws.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs the inherited argument check before any comparison, so a bad argument fails here
        // rather than partway through the chain.
        checkClass(clazz);

        // Each branch is an independent exact match, so the order does not change the result, only
        // how many comparisons run before a hit: SessionManager is found on the first test and
        // Account on the 72nd.
        if (clazz.equals(SessionManager.class)) {
            return "SessionManager";
        }
        // RealmMyEvents, RealmFeaturedEvents and MutedConversation come from the realm model
        // package and UserBoard from the realtime subpackage, yet the returned string carries only
        // the simple name, never the package.
        if (clazz.equals(RealmMyEvents.class)) {
            return "RealmMyEvents";
        }
        if (clazz.equals(RealmFeaturedEvents.class)) {
            return "RealmFeaturedEvents";
        }
        if (clazz.equals(MutedConversation.class)) {
            return "MutedConversation";
        }
        if (clazz.equals(UserBoard.class)) {
            return "UserBoard";
        }
        if (clazz.equals(WebItem.class)) {
            return "WebItem";
        }
        if (clazz.equals(VideoRoomParticipant.class)) {
            return "VideoRoomParticipant";
        }
        if (clazz.equals(VideoRoomModerator.class)) {
            return "VideoRoomModerator";
        }
        if (clazz.equals(VideoRoom.class)) {
            return "VideoRoom";
        }
        if (clazz.equals(VCSUserInfo.class)) {
            return "VCSUserInfo";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(Track.class)) {
            return "Track";
        }
        if (clazz.equals(TosDetail.class)) {
            return "TosDetail";
        }
        if (clazz.equals(StreamReplayData.class)) {
            return "StreamReplayData";
        }
        if (clazz.equals(StreamLiveData.class)) {
            return "StreamLiveData";
        }
        if (clazz.equals(StreamData.class)) {
            return "StreamData";
        }
        if (clazz.equals(SocialAccount.class)) {
            return "SocialAccount";
        }
        if (clazz.equals(Settings.class)) {
            return "Settings";
        }
        if (clazz.equals(SessionExchange.class)) {
            return "SessionExchange";
        }
        // Session is matched exactly, so SessionManager and SessionExchange, tested separately,
        // never land on this branch and each keeps its own name.
        if (clazz.equals(Session.class)) {
            return "Session";
        }
        if (clazz.equals(SearchHistory.class)) {
            return "SearchHistory";
        }
        if (clazz.equals(ReportedPostIds.class)) {
            return "ReportedPostIds";
        }
        if (clazz.equals(Reminder.class)) {
            return "Reminder";
        }
        if (clazz.equals(Region.class)) {
            return "Region";
        }
        if (clazz.equals(QuestionAndAnswer.class)) {
            return "QuestionAndAnswer";
        }
        if (clazz.equals(Question.class)) {
            return "Question";
        }
        if (clazz.equals(QrItem.class)) {
            return "QrItem";
        }
        if (clazz.equals(ProviderData.class)) {
            return "ProviderData";
        }
        if (clazz.equals(PropertyGroup.class)) {
            return "PropertyGroup";
        }
        if (clazz.equals(Property.class)) {
            return "Property";
        }
        if (clazz.equals(Profile.class)) {
            return "Profile";
        }
        if (clazz.equals(Preference.class)) {
            return "Preference";
        }
        if (clazz.equals(Post.class)) {
            return "Post";
        }
        if (clazz.equals(PollResult.class)) {
            return "PollResult";
        }
        if (clazz.equals(PollOption.class)) {
            return "PollOption";
        }
        if (clazz.equals(PollAnswer.class)) {
            return "PollAnswer";
        }
        if (clazz.equals(Poll.class)) {
            return "Poll";
        }
        if (clazz.equals(MiniSpeaker.class)) {
            return "MiniSpeaker";
        }
        if (clazz.equals(MiniAttendee.class)) {
            return "MiniAttendee";
        }
        if (clazz.equals(Meeting.class)) {
            return "Meeting";
        }
        if (clazz.equals(MapRegion.class)) {
            return "MapRegion";
        }
        // Map here is the imported model class, not java.util.Map, because the single-type import
        // shadows it. The literal "Map" therefore names that entity, and any use of java.util.Map
        // in this file would need the full name.
        if (clazz.equals(Map.class)) {
            return "Map";
        }
        // LobbyBlockSettings gets a name like every other model even though hasPrimaryKeyImpl
        // leaves it out, so the name chain must list keyless models too.
        if (clazz.equals(LobbyBlockSettings.class)) {
            return "LobbyBlockSettings";
        }
        // LobbyBlockContentData is one of the two embedded classes according to isEmbedded, yet it
        // still needs an entry here; embedded models are not exempt from the name lookup.
        if (clazz.equals(LobbyBlockContentData.class)) {
            return "LobbyBlockContentData";
        }
        if (clazz.equals(LobbyBlockContent.class)) {
            return "LobbyBlockContent";
        }
        if (clazz.equals(LobbyBlock.class)) {
            return "LobbyBlock";
        }
        if (clazz.equals(LiveStream.class)) {
            return "LiveStream";
        }
        if (clazz.equals(LikedPostIds.class)) {
            return "LikedPostIds";
        }
        if (clazz.equals(ItemExchange.class)) {
            return "ItemExchange";
        }
        if (clazz.equals(Item.class)) {
            return "Item";
        }
        if (clazz.equals(Group.class)) {
            return "Group";
        }
        if (clazz.equals(Filter.class)) {
            return "Filter";
        }
        if (clazz.equals(Exchange.class)) {
            return "Exchange";
        }
        if (clazz.equals(EventLocation.class)) {
            return "EventLocation";
        }
        if (clazz.equals(EventApp.class)) {
            return "EventApp";
        }
        if (clazz.equals(Event.class)) {
            return "Event";
        }
        // CustomTab, the other embedded class, likewise needs its own name entry.
        if (clazz.equals(CustomTab.class)) {
            return "CustomTab";
        }
        if (clazz.equals(ContentData.class)) {
            return "ContentData";
        }
        if (clazz.equals(ConsentActionButtonSettings.class)) {
            return "ConsentActionButtonSettings";
        }
        // ConnectionV2 and Connection are separate models; equals keeps either from answering for
        // the other, whatever their type relationship.
        if (clazz.equals(ConnectionV2.class)) {
            return "ConnectionV2";
        }
        if (clazz.equals(Connection.class)) {
            return "Connection";
        }
        if (clazz.equals(ComponentNotify.class)) {
            return "ComponentNotify";
        }
        if (clazz.equals(Component.class)) {
            return "Component";
        }
        if (clazz.equals(CommentedPostIds.class)) {
            return "CommentedPostIds";
        }
        if (clazz.equals(Comment.class)) {
            return "Comment";
        }
        if (clazz.equals(Category.class)) {
            return "Category";
        }
        if (clazz.equals(Banner.class)) {
            return "Banner";
        }
        if (clazz.equals(AttendeeOrder.class)) {
            return "AttendeeOrder";
        }
        if (clazz.equals(AttendeeHolder.class)) {
            return "AttendeeHolder";
        }
        if (clazz.equals(Attendee.class)) {
            return "Attendee";
        }
        if (clazz.equals(Announcement.class)) {
            return "Announcement";
        }
        // Account is the last test, so a class that gets past it has been compared against all 72
        // entries.
        if (clazz.equals(Account.class)) {
            return "Account";
        }
        // Reached only when nothing matched. The exception from the base-class helper is thrown,
        // not returned, so no null name ever leaves this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers true when the class is one of 69 listed models or extends one. Unlike the name
     * lookup it uses isAssignableFrom, so a subclass of a listed model counts too, and an unlisted
     * class yields false instead of an exception. LobbyBlockSettings, LobbyBlockContentData and
     * CustomTab are absent, so they get false; the latter two are the embedded classes of
     * isEmbedded.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // No checkClass call comes before this chain, so a null argument reaches
        // Class.isAssignableFrom, which throws NullPointerException. The || chain stops at the
        // first match: UserBoard.class is true at the fifth test, while LobbyBlockSettings.class
        // runs through all 69 and gets false.
        return SessionManager.class.isAssignableFrom(clazz)
                || RealmMyEvents.class.isAssignableFrom(clazz)
                || RealmFeaturedEvents.class.isAssignableFrom(clazz)
                || MutedConversation.class.isAssignableFrom(clazz)
                || UserBoard.class.isAssignableFrom(clazz)
                || WebItem.class.isAssignableFrom(clazz)
                || VideoRoomParticipant.class.isAssignableFrom(clazz)
                || VideoRoomModerator.class.isAssignableFrom(clazz)
                || VideoRoom.class.isAssignableFrom(clazz)
                || VCSUserInfo.class.isAssignableFrom(clazz)
                || User.class.isAssignableFrom(clazz)
                || Track.class.isAssignableFrom(clazz)
                || TosDetail.class.isAssignableFrom(clazz)
                || StreamReplayData.class.isAssignableFrom(clazz)
                || StreamLiveData.class.isAssignableFrom(clazz)
                || StreamData.class.isAssignableFrom(clazz)
                || SocialAccount.class.isAssignableFrom(clazz)
                || Settings.class.isAssignableFrom(clazz)
                || SessionExchange.class.isAssignableFrom(clazz)
                || Session.class.isAssignableFrom(clazz)
                || SearchHistory.class.isAssignableFrom(clazz)
                || ReportedPostIds.class.isAssignableFrom(clazz)
                || Reminder.class.isAssignableFrom(clazz)
                || Region.class.isAssignableFrom(clazz)
                || QuestionAndAnswer.class.isAssignableFrom(clazz)
                || Question.class.isAssignableFrom(clazz)
                || QrItem.class.isAssignableFrom(clazz)
                || ProviderData.class.isAssignableFrom(clazz)
                || PropertyGroup.class.isAssignableFrom(clazz)
                || Property.class.isAssignableFrom(clazz)
                || Profile.class.isAssignableFrom(clazz)
                || Preference.class.isAssignableFrom(clazz)
                || Post.class.isAssignableFrom(clazz)
                || PollResult.class.isAssignableFrom(clazz)
                || PollOption.class.isAssignableFrom(clazz)
                || PollAnswer.class.isAssignableFrom(clazz)
                || Poll.class.isAssignableFrom(clazz)
                || MiniSpeaker.class.isAssignableFrom(clazz)
                || MiniAttendee.class.isAssignableFrom(clazz)
                || Meeting.class.isAssignableFrom(clazz)
                || MapRegion.class.isAssignableFrom(clazz)
                || Map.class.isAssignableFrom(clazz)
                || LobbyBlockContent.class.isAssignableFrom(clazz)
                || LobbyBlock.class.isAssignableFrom(clazz)
                || LiveStream.class.isAssignableFrom(clazz)
                || LikedPostIds.class.isAssignableFrom(clazz)
                || ItemExchange.class.isAssignableFrom(clazz)
                || Item.class.isAssignableFrom(clazz)
                || Group.class.isAssignableFrom(clazz)
                || Filter.class.isAssignableFrom(clazz)
                || Exchange.class.isAssignableFrom(clazz)
                || EventLocation.class.isAssignableFrom(clazz)
                || EventApp.class.isAssignableFrom(clazz)
                || Event.class.isAssignableFrom(clazz)
                || ContentData.class.isAssignableFrom(clazz)
                || ConsentActionButtonSettings.class.isAssignableFrom(clazz)
                || ConnectionV2.class.isAssignableFrom(clazz)
                || Connection.class.isAssignableFrom(clazz)
                || ComponentNotify.class.isAssignableFrom(clazz)
                || Component.class.isAssignableFrom(clazz)
                || CommentedPostIds.class.isAssignableFrom(clazz)
                || Comment.class.isAssignableFrom(clazz)
                || Category.class.isAssignableFrom(clazz)
                || Banner.class.isAssignableFrom(clazz)
                || AttendeeOrder.class.isAssignableFrom(clazz)
                || AttendeeHolder.class.isAssignableFrom(clazz)
                || Attendee.class.isAssignableFrom(clazz)
                || Announcement.class.isAssignableFrom(clazz)
                || Account.class.isAssignableFrom(clazz);
    }

    /**
     * Decides by exact equality: two classes give true, 70 give false, and anything else,
     * including a subclass of a listed model, throws. A null clazz already fails on the first
     * clazz.equals call with NullPointerException, since no argument check runs here.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Only these two model classes are embedded objects
        if (clazz.equals(LobbyBlockContentData.class)
                || clazz.equals(CustomTab.class)) {
            // Returned before the long non-embedded test, so the two embedded classes never reach
            // the exception below.
            return true;
        }
        // These 70 classes are exactly the non-embedded ones from the name lookup. That includes
        // LobbyBlockSettings, which the primary-key check leaves out, so it counts as top-level
        // here while having no listed key.
        if (clazz.equals(SessionManager.class)
                || clazz.equals(RealmMyEvents.class)
                || clazz.equals(RealmFeaturedEvents.class)
                || clazz.equals(MutedConversation.class)
                || clazz.equals(UserBoard.class)
                || clazz.equals(WebItem.class)
                || clazz.equals(VideoRoomParticipant.class)
                || clazz.equals(VideoRoomModerator.class)
                || clazz.equals(VideoRoom.class)
                || clazz.equals(VCSUserInfo.class)
                || clazz.equals(User.class)
                || clazz.equals(Track.class)
                || clazz.equals(TosDetail.class)
                || clazz.equals(StreamReplayData.class)
                || clazz.equals(StreamLiveData.class)
                || clazz.equals(StreamData.class)
                || clazz.equals(SocialAccount.class)
                || clazz.equals(Settings.class)
                || clazz.equals(SessionExchange.class)
                || clazz.equals(Session.class)
                || clazz.equals(SearchHistory.class)
                || clazz.equals(ReportedPostIds.class)
                || clazz.equals(Reminder.class)
                || clazz.equals(Region.class)
                || clazz.equals(QuestionAndAnswer.class)
                || clazz.equals(Question.class)
                || clazz.equals(QrItem.class)
                || clazz.equals(ProviderData.class)
                || clazz.equals(PropertyGroup.class)
                || clazz.equals(Property.class)
                || clazz.equals(Profile.class)
                || clazz.equals(Preference.class)
                || clazz.equals(Post.class)
                || clazz.equals(PollResult.class)
                || clazz.equals(PollOption.class)
                || clazz.equals(PollAnswer.class)
                || clazz.equals(Poll.class)
                || clazz.equals(MiniSpeaker.class)
                || clazz.equals(MiniAttendee.class)
                || clazz.equals(Meeting.class)
                || clazz.equals(MapRegion.class)
                || clazz.equals(Map.class)
                || clazz.equals(LobbyBlockSettings.class)
                || clazz.equals(LobbyBlockContent.class)
                || clazz.equals(LobbyBlock.class)
                || clazz.equals(LiveStream.class)
                || clazz.equals(LikedPostIds.class)
                || clazz.equals(ItemExchange.class)
                || clazz.equals(Item.class)
                || clazz.equals(Group.class)
                || clazz.equals(Filter.class)
                || clazz.equals(Exchange.class)
                || clazz.equals(EventLocation.class)
                || clazz.equals(EventApp.class)
                || clazz.equals(Event.class)
                || clazz.equals(ContentData.class)
                || clazz.equals(ConsentActionButtonSettings.class)
                || clazz.equals(ConnectionV2.class)
                || clazz.equals(Connection.class)
                || clazz.equals(ComponentNotify.class)
                || clazz.equals(Component.class)
                || clazz.equals(CommentedPostIds.class)
                || clazz.equals(Comment.class)
                || clazz.equals(Category.class)
                || clazz.equals(Banner.class)
                || clazz.equals(AttendeeOrder.class)
                || clazz.equals(AttendeeHolder.class)
                || clazz.equals(Attendee.class)
                || clazz.equals(Announcement.class)
                || clazz.equals(Account.class)) {
            // False marks a class stored as a standalone object rather than inside a parent; for
            // example, Event.class lands here.
            return false;
        }
        // Thrown for a class found in neither list, so a new model left out of both lists fails
        // loudly here instead of quietly being treated as top-level.
        throw getMissingProxyClassException(clazz);
    }

}
