/*
 * Event with no data, so its type alone is the signal.
 */
package com.zalviren.carbon.model.event

class VideoRoomBanNotificationEvent
