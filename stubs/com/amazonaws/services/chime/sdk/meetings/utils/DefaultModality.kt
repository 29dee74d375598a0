// Stand-in for the Amazon Chime SDK's DefaultModality: splits an attendee id "base#modality".
package com.amazonaws.services.chime.sdk.meetings.utils

class DefaultModality(private val id: String) {
    fun id(): String = id

    fun base(): String = id.substringBefore(SEPARATOR)

    fun isOfType(type: ModalityType): Boolean = id.substringAfter(SEPARATOR, "") == type.value

    companion object {
        const val SEPARATOR = '#'
    }
}
