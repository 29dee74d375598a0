// Stand-in for ChatKit's IUser: the author of a message, as the list widgets read it.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
