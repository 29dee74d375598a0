package com.zalviren.carbon.provider.helper

import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.enums.AccountTypeVisibleName
import com.drarerex.frame.model.StaticFields
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.reactivex.rxjava3.core.Single

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Helper for Account related tasks.
 */
object AccountHelper {

    /**
     * Grabs the account from the API response
     * @param response API response
     * @return resulting account
     */
    fun getAccountFromResponse(response: CarbonObjectDocument<AccountJsonApi>): Single<Account> =
        Single.fromCallable { response }
            .flatMap { accountResponseJson ->
                val accountJsonApi = accountResponseJson.get() ?: return@flatMap Single.error<Account>(NullPointerException("accountJsonApi is null"))
                // fromCallable defers the work, so a missing payload or a failed conversion
                // becomes an error signal instead of an exception thrown at the call site.
                val account = Account.fromJsonApi(accountJsonApi) ?: return@flatMap Single.error<Account>(NullPointerException("account is null"))
                Single.just(account)
            }

    /**
     * Grabs a plain text label for the account type
     * @param accountType account_type
     * @return account type label
     */
    fun getTypeLabel(accountType: Int): String {

        var label: String
        when (accountType) {
            1, 25 -> label = ResourceHelper.getStringRes(R.string.account_type_facebook)
            // These types share one template filled with the type's visible name. Type 22 uses a
            // hashtag template the same way.
            2, 3, 6, 9, 11, 16, 21 -> label = ResourceHelper.getFormattedString(R.string.account_type_profile, getVisibleName(accountType))
            5 -> label = ResourceHelper.getStringRes(R.string.account_type_email)
            7 -> label = ResourceHelper.getStringRes(R.string.account_type_linkedin)
            8 -> label = ResourceHelper.getStringRes(R.string.account_type_phone)
            // Types 10 and 20 show the same label as unknown types.
            10, 20 -> label = ResourceHelper.getStringRes(R.string.account_type_website)
            15 -> label = ResourceHelper.getStringRes(R.string.account_type_linkedin_company)
            17 -> label = ResourceHelper.getStringRes(R.string.account_type_linkedin_group)
            18 -> label = ResourceHelper.getStringRes(R.string.account_type_youtube_channel)
            19 -> label = ResourceHelper.getStringRes(R.string.account_type_address)
            22 -> label = ResourceHelper.getFormattedString(R.string.account_type_hashtag, getVisibleName(accountType))
            23 -> label = ResourceHelper.getStringRes(R.string.account_type_linkedin_hashtag)
            24 -> label = ResourceHelper.getStringRes(R.string.account_type_linkedin_showcase)
            26 -> label = ResourceHelper.getStringRes(R.string.account_type_facebook_group)
            27 -> label = ResourceHelper.getStringRes(R.string.account_type_facebook_event)
            28 -> label = ResourceHelper.getStringRes(R.string.account_type_youtube_custom_channel)
            else -> label = ResourceHelper.getStringRes(R.string.account_type_website)
        }

        return label
    }

    /**
     * Get string resource ID for account type label
     * @param accountType account_type
     * @return string resource ID
     */
    @StringRes
    fun getTypeLabelResId(accountType: Int) = when (accountType) {
        // Type 20 has its own input hint here, although its label and profile prefix match a
        // website's.
        1, 7, 10, 15, 17, 18, 22, 23, 24, 25, 26, 27, 28 -> R.string.account_input_default
        2, 3, 6, 9, 11, 16 -> R.string.account_input_username
        5 -> R.string.account_input_email
        8 -> R.string.account_input_phone
        19 -> R.string.account_input_address
        20 -> R.string.account_input_slack
        21 -> R.string.account_input_wechat
        else -> R.string.account_input_default
    }

    @StringRes
    fun getDefaultLabelResId() = R.string.account_input_other

    /**
     * Grabs the account type's icon resource identifier
     * @param accountType account_type
     * @return account type icon resource id
     */
    @DrawableRes
    fun getTypeIconResId(accountType: Int) = when (accountType) {
        // Several types share one brand icon. For example, 25, 26 and 27 all use the Facebook
        // icon.
        1, 25, 26, 27 -> R.drawable.ic_account_facebook // Facebook icon
        2, 22 -> R.drawable.ic_account_twitter // Twitter icon
        3 -> R.drawable.ic_account_instagram // Instagram icon
        5 -> R.drawable.ic_account_email // Email icon
        6 -> R.drawable.ic_account_snapchat // Snapchat icon
        7, 15, 17, 23, 24 -> R.drawable.ic_account_linkedin // LinkedIn icon
        8 -> R.drawable.ic_account_phone // Phone number icon
        9 -> R.drawable.ic_account_skype // Skype icon
        10 -> R.drawable.ic_account_website // Website icon
        20 -> R.drawable.ic_account_slack // Slack icon
        11 -> R.drawable.ic_account_pinterest // Pinterest icon
        16, 18, 28 -> R.drawable.ic_account_youtube // Youtube icon
        19 -> R.drawable.ic_account_address // Address icon
        21 -> R.drawable.ic_account_wechat // We chat
        else -> R.drawable.ic_account_website // Website icon
    }

    /**
     * get Facebook app version code
     * @return facebook version code
     */
    private val facebookVersionCode: Long
        /**
         * The getter throws when the Facebook package is absent. Callers must catch
         * NameNotFoundException.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        get() {
            val pm = CarbonApp.getInstance().packageManager
            val info = pm.getPackageInfo("com.facebook.katana", 0)
            return info.longVersionCode
        }

    /**
     * Builds the web url of the profile
     * @param type   account_type
     * @param handle account detail / handle
     * @return web url
     */
    fun buildProfileUrl(type: Int, handle: String?): String {

        val prefix = when (type) {
            1, 25 -> "https://www.facebook.com/"
            26 -> "https://www.facebook.com/groups/"
            27 -> "https://www.facebook.com/events/"
            2 -> "https://twitter.com/"
            3 -> "https://instagram.com/"
            5 -> ""
            6 -> "https://snapchat.com/add/"
            7 -> "https://linkedin.com/in/"
            8 -> ""
            9 -> ""
            11 -> "https://pinterest.com/"
            15 -> "https://linkedin.com/company/"
            16 -> "https://www.youtube.com/@"
            28 -> "https://www.youtube.com/c/"
            17 -> "https://linkedin.com/groups/"
            18 -> "https://www.youtube.com/channel/"
            // The handle is appended without URL encoding.
            19 -> "https://www.google.com/maps/search/?api=1&query="
            21 -> ""
            22 -> "https://twitter.com/search?q="
            23 -> "https://linkedin.com/feed/hashtag/"
            24 -> "https://linkedin.com/showcase/"
            else -> "http://"
        }

        // Kotlin string concatenation turns a null handle into the text "null".
        return prefix + handle
    }

    /**
     * Gets the input type used for entering the account detail
     * @param accountType account_type
     * @return input type, -1 if none
     */
    fun getInputType(accountType: Int): Int {
        return when (accountType) {
            5 -> 32
            8 -> 3
            else -> -1
        }
    }

    /**
     * Gets the url for opening the profile
     * @param accountType account_type
     * @param accountDetail account detail / handle (without hash)
     * @return url to open in a link
     */
    fun getOpenUrl(accountType: Int, accountDetail: String?): String {
        return getListItemOpenUrl(accountType, accountDetail, false)
    }


    /**
     * Gets the url for opening the profile
     * @param accountType account_type
     * @param accountDetail      account detail /handle (without hash),
     * @param isBubble           true or false depending on if it is a bubble item or not
     * @return url to open in a link
     */
    fun getListItemOpenUrl(
        accountType: Int,
        accountDetail: String?,
        isBubble: Boolean
    ): String {
        val accountUrlType: String
        val safeUrl: String
        var handle = accountDetail
        when (accountType) {
            1 -> {
                var deepFacebookUrl: String?
                deepFacebookUrl = if (isBubble) {
                    "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
                } else {
                    // A handle made only of digits is treated as a numeric profile id. "12345" is
                    // routed through "profile.php?id=", and any other handle is appended directly
                    // after the facebook.com path.
                    if (TextUtilsFrame.isNotEmptyString(handle) && TextUtils.isDigitsOnly(
                            accountDetail
                        )
                    ) {
                        "fb://facewebmodal/f?href=${"https://www.facebook.com/"}profile.php?id="
                    } else {
                        "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
                    }
                }
                try {
                    // If the Facebook app is not installed, the getter throws
                    // NameNotFoundException. It is logged and the facewebmodal link built above is
                    // kept.
                    if (facebookVersionCode < 3002850) {
                        // open old style deep links on older Facebook app versions
                        deepFacebookUrl = if (isBubble) {
                            "fb://page/"
                        } else {
                            "fb://profile?app_scoped_user_id="
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.errorWithThrowable("AccountHelper", "getListItemOpenUrl: ", e)
                }

                safeUrl = "https://www.facebook.com/"
                accountUrlType = OpenUriProvider.chooseUrl(deepFacebookUrl, safeUrl)!!
            }
            2 -> {
                accountUrlType = OpenUriProvider.chooseUrl("twitter://user?screen_name=", "https://twitter.com/")
            }
            3 -> {
                accountUrlType = OpenUriProvider.chooseUrl("instagram://user?username=", "https://instagram.com/")
            }
            5 -> {
                // Email and Skype schemes are used as they are, with no second candidate.
                accountUrlType = "mailto:"
            }
            6 -> {
                accountUrlType = OpenUriProvider.chooseUrl("snapchat://add/", "https://snapchat.com/add/")
            }
            7 -> {
                accountUrlType = OpenUriProvider.chooseUrl("linkedin://add/", "https://linkedin.com/in/")
            }
            8 -> {
                // A phone number uses "tel:" as the first candidate and "sms:" as the second.
                accountUrlType = OpenUriProvider.chooseUrl("tel:", "sms:")
            }
            9 -> {
                accountUrlType = "skype:"
            }
            11 -> {
                accountUrlType = OpenUriProvider.chooseUrl("pinterest://user/", "https://pinterest.com/")
            }
            15 -> {
                accountUrlType = OpenUriProvider.chooseUrl("linkedin://company/", "https://linkedin.com/company/")
            }
            16 -> {
                accountUrlType = OpenUriProvider.chooseUrl("youtube://user/", "https://www.youtube.com/@")
            }
            28 -> {
                accountUrlType = OpenUriProvider.chooseUrl("youtube://channel/", "https://www.youtube.com/c/")
            }
            17 -> {
                accountUrlType = OpenUriProvider.chooseUrl("linkedin://groups/", "https://linkedin.com/groups/")
            }
            18 -> {
                accountUrlType = OpenUriProvider.chooseUrl("youtube://channel/", "https://www.youtube.com/channel/")
            }
            19 -> {
                accountUrlType = "https://www.google.com/maps/search/?api=1&query="
            }
            21 -> {
                accountUrlType = "weixin://"
                handle = ""
            }
            22 -> {
                try {
                    // URLEncoder turns "#" into "%23", so "#kotlin" is sent as "%23kotlin". If
                    // encoding throws, the raw detail is appended.
                    handle = URLEncoder.encode(accountDetail, OpenUriProvider.charsetName)
                } catch (exception: UnsupportedEncodingException) {
                    BreadcrumbHelper.logWarning("OpenUriProvider", "UTF-8 is not supported", exception)
                }

                accountUrlType = OpenUriProvider.chooseUrl("twitter://search?query=", "https://twitter.com/search?q=")!!
            }
            23 -> {
                // Hashtags
                // Strip out the leading hash
                if (handle != null) {
                    val firstLetter = handle[0]
                    val hashChar = StaticFields.HASH_CHAR
                    if (firstLetter == hashChar) {
                        // The hash is removed before encoding, so the LinkedIn path receives
                        // "kotlin" rather than "%23kotlin".
                        handle = handle.removePrefix(hashChar.toString())
                    }
                }
                try {
                    handle = URLEncoder.encode(handle, OpenUriProvider.charsetName)
                } catch (exception: UnsupportedEncodingException) {
                    BreadcrumbHelper.logWarning("OpenUriProvider", "UTF-8 is not supported", exception)
                }

                accountUrlType = OpenUriProvider.chooseUrl("linkedin://feed/hashtag/", "https://linkedin.com/feed/hashtag/")!!
            }
            24 -> {
                accountUrlType = OpenUriProvider.chooseUrl("linkedin://showcase/", "https://linkedin.com/showcase/")
            }
            25 -> {
                var deepFbPageUrl: String?
                deepFbPageUrl = "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
                try {
                    if (facebookVersionCode < 3002850) {
                        // open old style deep links on older Facebook app versions
                        deepFbPageUrl = "fb://page/"
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.errorWithThrowable("AccountHelper", "getListItemOpenUrl: ", e)
                    deepFbPageUrl = "fb://facewebmodal/f?href=" + "https://www.facebook.com/"
                }

                safeUrl = "https://www.facebook.com/"
                accountUrlType = OpenUriProvider.chooseUrl(deepFbPageUrl, safeUrl)!!
            }
            26 -> {
                accountUrlType = OpenUriProvider.chooseUrl("fb://group/", "https://www.facebook.com/groups/")
            }
            27 -> {
                accountUrlType = OpenUriProvider.chooseUrl("fb://event/", "https://www.facebook.com/events/")
            }
            else -> accountUrlType = "http://"
        }

        // Every branch yields a prefix, and the possibly rewritten handle is appended unchanged.
        return accountUrlType + handle
    }

    /**
     * Apply a regex to an input
     * @param input user input
     * @param type  account_type
     * @return matcher
     */
    private fun matchInput(input: String, type: Int, regex: String): Matcher {
        // Removes every leading and trailing character up to and including the space, control
        // characters among them.
        var inputTrimmed = input.trim { it <= ' ' }

        // Strip out formatting from phone numbers
        if (type == 8) {
            // Phone input has spaces, parentheses, dashes and dots removed before
            // matching. "+1 (555) 123-4567" becomes "+15551234567", so the "\+" in the type 8
            // pattern keeps the plus.
            inputTrimmed = inputTrimmed.replace("[\\s()\\-.]+".toRegex(), "")
        }

        // The pattern is compiled again on every call.
        val pattern = Pattern.compile(regex)
        return pattern.matcher(inputTrimmed)
    }

    /**
     * Gets the account type code from account type
     * @param accountType account_type
     * @return account type code
     */
    fun getTypeCode(accountType: Int): Int {
        // Codes cluster by service: contact types 1–4, LinkedIn 10–14, Facebook 20–23, Twitter
        // 30–31, Instagram and Snapchat 40–41, YouTube 50–52, others 60–63. Website (10) and
        // unknown types both give 3.
        return when (accountType) {
            1 -> 20
            2 -> 30
            3 -> 40
            5 -> 1
            6 -> 41
            7 -> 10
            8 -> 2
            9 -> 60
            11 -> 63
            15 -> 11
            16 -> 50
            17 -> 12
            18 -> 51
            19 -> 4
            20 -> 61
            21 -> 62
            22 -> 31
            23 -> 13
            24 -> 14
            25 -> 21
            26 -> 22
            27 -> 23
            28 -> 52
            else -> 3 // Website but also for any other
        }
    }

    /**
     * Generates a str with an appropriate prefix based on type
     * @param inputDetail detail
     * @param type        account_type
     * @return Concatenated str with the type's prefix
     */
    fun withTypePrefix(inputDetail: String, type: Int): String {
        var inputTrimmed = inputDetail
        when (type) {
            // Only LinkedIn gets a prefix. The label string is prepended without a separator, and
            // every other type returns the input unchanged.
            7 -> inputTrimmed = ResourceHelper.getStringRes(R.string.account_type_linkedin) + inputTrimmed
        }

        return inputTrimmed
    }

    /**
     * Grabs the handle from user input, brings out only the handle
     * @param userInput user input
     * @param type      account_type
     * @return resulting handle
     */
    fun extractHandle(userInput: String, type: Int): String {
        // An empty string is returned both for input with no visible text and for input the type's
        // pattern rejects.
        var userInputTrimmed = ""
        // If the string has at least one visible character
        if (TextUtilsFrame.allHaveVisibleText(userInput)) {
            userInputTrimmed = ""

            // getPattern and getGroupIndex must change together, because the group index picks the
            // handle's capture group in that type's pattern. Index 0 returns the whole match,
            // which for phones is the stripped input.
            val matcher = matchInput(userInput, type, getPattern(type))

            // Look for a match
            if (matcher.matches()) {
                userInputTrimmed = matcher.group(getGroupIndex(type))
            }

            // If resulting handle is not empty
            if (TextUtilsFrame.isNotEmptyString(userInputTrimmed)) {
                // Runs only on a non-empty handle, so addHashPrefix can read the first character.
                userInputTrimmed = addHashPrefix(userInputTrimmed, type)
            }
        }

        return userInputTrimmed
    }

    /**
     * Gets the pattern for identifying a section of the input
     * @param accountType account_type
     * @return regex str
     */
    private fun getPattern(accountType: Int): String {
        return when (accountType) {
            1, 25 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
            2 -> "^((https?:\\/\\/)?((www|mobile)\\.)?(twitter)\\.com\\/)?@?([^\\s\\/]+)(\\/)?$"
            3 -> "^((https?:\\/\\/)?(www\\.)?(instagram)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
            7 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/in\\/)?([^\\s\\/]+)(\\/)?$"
            5 -> "^([^\\s]+\\@[^\\s]+\\.[^\\s]+)$"
            6 -> "^([\\w-]+)$"
            23 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/feed\\/hashtag\\/)?(#?[^\\s\\/#]+)(\\/)?$"
            22 -> "^((#)?[\\w-]+)$"
            8 -> "^([\\+\\d#]+)$"
            9 -> "^([^\\s]+)$"
            11 -> "^((https?:\\/\\/)?(www\\.)?(pinterest)\\.com\\/)?([^\\s\\/]+)(\\/)?$"
            15 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(company)\\/)?([^\\s\\/]+)(\\/)?$"
            17 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$"
            16 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/)?(@)?([^\\s\\/]+)(\\/)?$"
            28 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(c)\\/)?([^\\s\\/]+)(\\/)?$"
            18 -> "^((https?:\\/\\/)?((www|m)\\.)?(youtube)\\.com\\/(channel)\\/)?([^\\s\\/]+)(\\/)?$"
            24 -> "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/showcase\\/)?([^\\s\\/]+)(\\/)?$"
            // An address containing a line break fails, because "." does not match line
            // terminators.
            19 -> ".+"
            // There is no trailing "$", but matches() still requires the whole input to match, so
            // "abc def" is rejected.
            21 -> "^([A-Za-z0-9\\-\\_]+)"
            26 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(groups)\\/)?([^\\s\\/]+)(\\/)?$"
            27 -> "^((https?:\\/\\/)?((www|m|touch|mbasic)\\.)?(fb|facebook)\\.com\\/(events)\\/)?([^\\s\\/]+)(\\/)?$"
            else -> "^(https?:\\/\\/?)?((www\\.)?[^\\s]+\\.[^\\s]+)$"
        }
    }


    /**
     * Gets the index of the group
     * @param accountType account_type
     * @return appropriate index
     */
    private fun getGroupIndex(accountType: Int): Int {
        return when (accountType) {
            1, 2, 15, 17, 25 -> 6
            3, 7, 11, 23, 24 -> 5
            5, 6, 8, 9, 19, 21 ->
                0
            18, 16, 28, 26, 27 ->
                7
            // Group 1 of the type 22 pattern keeps any leading "#", so "#kotlin" stays "#kotlin".
            22 -> 1
            else -> 2
        }
    }

    /**
     * Gets all the types whose visible name contains a query
     * @param query query
     * @return array of matching types
     */
    fun getMatchingTypes(query: String): Array<Int> {
        // Results follow the enum's declaration order. There is one entry per enum constant, so a
        // type appears once for each constant that maps to it.
        return AccountTypeVisibleName.values().filter { it -> matchesName(it, query) }
            .map { it -> it.accountType }
            .toTypedArray()
    }

    /**
     * Gets the account type's visible name value
     * @param accountType account_type
     * @return visible name for type
     */
    fun getVisibleName(accountType: Int): String {

        return when (accountType) {
            1 -> AccountTypeVisibleName.FACEBOOK.visibleName
            25 -> AccountTypeVisibleName.FACEBOOK_PAGE.visibleName
            2 -> AccountTypeVisibleName.TWITTER.visibleName
            3 -> AccountTypeVisibleName.INSTAGRAM.visibleName
            5 -> AccountTypeVisibleName.EMAIL.visibleName
            6 -> AccountTypeVisibleName.SNAPCHAT.visibleName
            7 -> AccountTypeVisibleName.LINKEDIN.visibleName
            8 -> AccountTypeVisibleName.PHONE.visibleName
            9 -> AccountTypeVisibleName.SKYPE.visibleName
            10 -> AccountTypeVisibleName.WEBSITE.visibleName
            20 -> AccountTypeVisibleName.SLACK.visibleName
            11 -> AccountTypeVisibleName.PINTEREST.visibleName
            15 -> AccountTypeVisibleName.LINKEDIN_COMPANY.visibleName
            16 -> AccountTypeVisibleName.YOUTUBE.visibleName
            // Types 28 and 18 share one visible name.
            28, 18 -> AccountTypeVisibleName.YOUTUBE_CHANNEL.visibleName
            17 -> AccountTypeVisibleName.LINKEDIN_GROUP.visibleName
            22 -> AccountTypeVisibleName.TWITTER_HASHTAG.visibleName
            23 -> AccountTypeVisibleName.LINKEDIN_HASHTAG.visibleName
            24 -> AccountTypeVisibleName.LINKEDIN_SHOWCASE.visibleName
            19 -> AccountTypeVisibleName.ADDRESS.visibleName
            21 -> AccountTypeVisibleName.WECHAT.visibleName
            26 -> AccountTypeVisibleName.FACEBOOK_GROUPS.visibleName
            27 -> AccountTypeVisibleName.FACEBOOK_EVENTS.visibleName
            else -> AccountTypeVisibleName.WEBSITE.visibleName
        }

    }

    /**
     * Determines whether the input is of valid format
     * @param userInput user input
     * @param type      account_type
     * @return true if valid, false otherwise
     */
    fun isValidInput(userInput: String, type: Int): Boolean {
        // Input is valid exactly when extraction leaves at least one visible character, so an
        // input that fails the pattern is invalid.
        val handle = extractHandle(userInput, type)

        // There must at least be one visible character in the handle
        return TextUtilsFrame.allHaveVisibleText(handle)
    }

    /**
     * Appends a hash to handle
     * @param input       user input
     * @param accountType account_type
     * @return concatenated detail
     */
    private fun addHashPrefix(input: String, accountType: Int): String {
        var inputTrimmed = input
        // Only hashtag types get a leading "#". A handle that already has one is unchanged, so it
        // is never doubled.
        if (accountType == 22 || accountType == 23) {
            val firstCharacter = input[0]
            val hash = StaticFields.HASH_CHAR
            if (firstCharacter != hash) {
                inputTrimmed = hash.toString() + inputTrimmed
            }
        }

        return inputTrimmed
    }

    /**
     * Determines whether query exists in account type visible name
     * @param accountTypeVisibleName visible name enum
     * @param query                  query
     * @return true if exists, false if not
     */
    private fun matchesName(
        accountTypeVisibleName: AccountTypeVisibleName,
        query: String
    ): Boolean {
        // The match is a case-insensitive substring search, so an empty query matches every type.
        return accountTypeVisibleName.visibleName.contains(query, ignoreCase = true)
    }

}
