/*
 * Represents one answer choice of a poll, persisted in Realm, carrying its result share and the
 * selection flags read through SelectionItemCallback.
 */
package com.zalviren.carbon.model.entity

import com.drarerex.frame.model.SelectionItemCallback
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PollOption() : RealmModel, SelectionItemCallback {
    @PrimaryKey
    var id: Long = -1

    var value: String = ""
    var percentage: Float = 0f

    /**
     * Not persisted by Realm, so this flag exists only in memory.
     */
    @Ignore
    var isSeen: Boolean = false
    private var optionSelected: Boolean = false
    /**
     * Selection starts active. Poll.setAnsweredOption turns it off for every option when results
     * are shared.
     */
    private var optionSelectionActive: Boolean = true
    var isAnswered: Boolean = false

    constructor(id: Long = -1) : this() {
        this.id = id
    }

    override fun isSelected(): Boolean {
        return optionSelected
    }

    override fun isSelectionActive(): Boolean {
        return optionSelectionActive
    }

    override fun setSelected(selected: Boolean) {
        optionSelected = selected
    }

    open fun setSelectionActive(selectionActive: Boolean) {
        optionSelectionActive = selectionActive
    }
}
