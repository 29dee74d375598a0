@file:JvmName("VariableExtensions")

package com.drarerex.frame.extension

import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter

/**
 * Appends a holder for the value whose setter casts the restored value back to T and hands it to
 * setter. The list must be mutable at run time (the lists of the base screens are ArrayLists).
 */
fun <T> List<VariableHolder>.addVariable(value: T, setter: (T) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (this as MutableList<VariableHolder>).add(VariableHolder(value, object : OnAsyncSetter<Any?> {
        override fun onValue(value: Any?) {
            setter(value as T)
        }
    }))
}

/**
 * Same as the extension form, with the list passed first.
 */
@JvmName("addVariableTo")
fun <T> addVariable(variables: List<VariableHolder>, value: T, setter: (T) -> Unit) {
    variables.addVariable(value, setter)
}
