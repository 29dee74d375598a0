/*
 * List item that can be selected through BaseSelectableItem and carries the language text to
 * display.
 */
package com.zalviren.carbon.model.amazon

import com.drarerex.frame.model.BaseSelectableItem

class PlayerLanguage(val visibleLanguage: String) : BaseSelectableItem()
