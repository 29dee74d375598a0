/*
 * Pairs each numeric account_type id with its display label. Entries are grouped by network rather
 * than by id, so ordinal and values() order do not follow accountType. Ids run from 1 to 27, no id
 * repeats, and 4 and 12 to 14 have no entry.
 */
package com.zalviren.carbon.provider.enums

/**
 * The name shown for each account type (account_type id), also searched by the event search.
 */
enum class AccountTypeVisibleName(val accountType: Int, val visibleName: String) {
    FACEBOOK(1, "Facebook"),
    FACEBOOK_PAGE(25, "Facebook Page"),
    FACEBOOK_GROUPS(26, "Facebook Groups"),
    FACEBOOK_EVENTS(27, "Facebook Events"),
    TWITTER(2, "Twitter"),
    TWITTER_HASHTAG(22, "Twitter Hashtag"),
    INSTAGRAM(3, "Instagram"),
    EMAIL(5, "Email"),
    SNAPCHAT(6, "Snapchat"),
    LINKEDIN(7, "LinkedIn"),
    LINKEDIN_COMPANY(15, "LinkedIn Company"),
    LINKEDIN_GROUP(17, "LinkedIn Group"),
    LINKEDIN_HASHTAG(23, "LinkedIn Hashtag"),
    LINKEDIN_SHOWCASE(24, "LinkedIn Showcase"),
    PHONE(8, "Phone"),
    SKYPE(9, "Skype"),
    WEBSITE(10, "Website"),
    PINTEREST(11, "Pinterest"),
    YOUTUBE(16, "YouTube"),
    YOUTUBE_CHANNEL(18, "YouTube Channel"),
    ADDRESS(19, "Address"),
    SLACK(20, "Slack"),
    WECHAT(21, "WeChat")
}
