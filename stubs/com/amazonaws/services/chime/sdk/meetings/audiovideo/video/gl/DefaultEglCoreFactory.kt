// Stand-in for the Amazon Chime SDK's DefaultEglCoreFactory (no GL here).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

class DefaultEglCoreFactory : EglCoreFactory
