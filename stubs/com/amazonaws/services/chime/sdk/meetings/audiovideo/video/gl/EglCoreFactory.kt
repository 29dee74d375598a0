// Stand-in for the Amazon Chime SDK's EglCoreFactory: the shared GL context source of the render
// views (nothing is rendered here).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

interface EglCoreFactory
