/*
 * Loads the consent page for one event in a web view and passes the session token to the page.
 * Builder.build2() sets eventId. onCreate either calls setUrl with WebAppHelper.getConsentPageUrl
 * or shows snackbar E3. showContent runs window.setToken and calls the base showContent only from
 * the script callback. collectVariables registers eventId and token so both come back when state
 * is restored.
 */
package com.zalviren.carbon.view.home.pages.events.consent

import android.os.Bundle
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.WebAppHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.databinding.FragmentWebViewBinding
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment

class ConsentSettingsWebViewFragment :
    WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    /**
     * -1 means no event was set; buildEventParam checks this value before building a URL.
     */
    private var eventId: Long = -1
    /**
     * Read when the fragment is constructed, and empty when SessionManager.getInstance() returns
     * null.
     */
    private var token: String = readToken()
    private fun readToken(): String {
        val instance = SessionManager.getInstance()
        if (instance != null) return instance.token
        return ""
    }

    private fun buildEventParam(): String {
        // When there is no event, the result is the string "-1", which onCreate checks for.
        return if (eventId != -1L) WebAppHelper.getConsentPageUrl(eventId) else "-1"
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        variables.add(VariableHolder(
            eventId,
            object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    // The restored value is cast to Long, so a holder that delivers any other type
                    // throws here.
                    eventId = input as Long
                }
            })
        )
        variables.add(VariableHolder(token, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                token = input as String
            }
        })
        )
        return variables!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty token and a missing event both lead to the same E3 snackbar, and setUrl is
        // never called.
        if (TextUtilsFrame.isNotEmptyString(token)) {
            val url = buildEventParam()
            if (url != "-1") setUrl(url) else showSnackbarRes(R.string.E3)
        } else showSnackbarRes(R.string.E3)
    }

    /**
     * The base showContent waits until evaluateJavascript has finished, so the page receives the
     * token before showContent runs.
     */
    override fun showContent() {
        (binding as FragmentWebViewBinding).webView.evaluateJavascript(
            "window.setToken(\"" + token + "\");"
        ) { s: String? -> super@ConsentSettingsWebViewFragment.showContent() }
    }

    class Builder :
        WebViewFragment.WebBuilder<Builder, ConsentSettingsWebViewFragment>() {
        private var eventId: Long = -1
        override fun getFragmentClass(): Class<ConsentSettingsWebViewFragment> = ConsentSettingsWebViewFragment::class.java

        override fun build2(): ConsentSettingsWebViewFragment {
            // The base build2 result is asserted non-null, and then eventId is copied onto it;
            // eventId stays -1 unless setEventId was called.
            val fragment = super.build2()!!
            fragment.eventId = eventId
            return fragment
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }
    }
}
