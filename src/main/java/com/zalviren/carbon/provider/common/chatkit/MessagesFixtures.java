/*
 * Builds sample chat Message objects with random ids, one of two senders, and either random text
 * or a random image. All factories are static and share the inherited random source and the names
 * and avatars lists.
 */
package com.zalviren.carbon.provider.common.chatkit;

import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.entity.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MessagesFixtures extends FixturesData {
  /**
   * Throws, so this class can never be instantiated, not even through reflection.
   */
  private MessagesFixtures() {
    throw new AssertionError();
  }

  public static Message createMessage() {
    // The text is null, so the message has only an id and a sender; createImageMessage attaches an
    // image to it.
    return new Message(getRandomId(), createRandomUser(), null);
  }

  public static Message createImageMessage() {
    Message message = createMessage();
    message.setImage(new Image(getRandomImage()));
    return message;
  }

  public static ArrayList<Message> createMessages(Date date) {
    ArrayList<Message> messages = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      // count is 1 to 5, so the returned list holds between 10 and 50 messages.
      int count = random.nextInt(5) + 1;
      for (int j = 0; j < count; j++) {
        // Image messages appear only on even outer passes at inner indexes 0 and 3. For example, i
        // = 2 with count = 4 gives image, text, text, image.
        Message message = (i % 2 == 0 && j % 3 == 0) ? createImageMessage() : createRandomTextMessage();
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
          calendar.setTime(date);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -(i * i + 1));
        messages.add(message);
      }
    }
    return messages;
  }

  public static Message createRandomTextMessage() {
    return createTextMessage(getRandomMessage());
  }

  public static Message createTextMessage(String text) {
    return new Message(getRandomId(), createRandomUser(), text);
  }

  private static ChatUser createRandomUser() {
    // One coin flip picks index 0 or 1 for every field, so the id, name and avatar always describe
    // the same one of the two users.
    boolean first = random.nextBoolean();
    return new ChatUser(first ? "0" : "1", first ? names.get(0) : names.get(1),
      first ? avatars.get(0) : avatars.get(1), true);
  }
}
