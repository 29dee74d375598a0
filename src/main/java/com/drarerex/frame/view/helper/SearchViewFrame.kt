/*
 * A SearchView that makes the keyboard's editor action submit the current query. Setting a
 * listener stores it, finds the inner text field by the appcompat id search_src_text, and installs
 * an editor-action handler on it. That handler forwards the query to the stored listener's
 * onQueryTextSubmit and returns true, consuming every action id.
 */
package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

class SearchViewFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle,
) : SearchView(context, attrs, defStyleAttr) {
    private var queryTextListener: OnQueryTextListener? = null
    private var searchAutoComplete: SearchAutoComplete? = null
    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        queryTextListener = listener
        searchAutoComplete = findViewById<SearchAutoComplete>(R.id.search_src_text)
        if (searchAutoComplete != null) {
            searchAutoComplete!!.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (queryTextListener != null) {
                    // The listener is read when the action fires, so a later
                    // setOnQueryTextListener call, null included, takes effect.
                    queryTextListener!!.onQueryTextSubmit(query.toString())
                }
                true
            }
        }
    }
}
