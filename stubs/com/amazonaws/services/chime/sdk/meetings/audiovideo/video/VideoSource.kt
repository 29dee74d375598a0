// Stand-in for the Amazon Chime SDK's VideoSource: anything that can be sent as local video.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoSource
