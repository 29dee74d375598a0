// Stand-in for the Amazon Chime SDK's DataMessageObserver: receives the messages of a topic.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

interface DataMessageObserver {
    fun onDataMessageReceived(dataMessage: DataMessage)
}
