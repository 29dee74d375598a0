package com.zalviren.carbon.model.entity

/**
 * Per-participant flags, all false by default; as a data class, equality compares all four.
 */
data class ParticipantSettings(var isModerator: Boolean = false,
                               var isMuted: Boolean = false,
                               var isCurrentUser: Boolean = false,
                               var isMirrored: Boolean = false)
