// Stand-in for the Amazon Chime SDK's VideoRenderView: a view a video tile can be bound to.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoRenderView
