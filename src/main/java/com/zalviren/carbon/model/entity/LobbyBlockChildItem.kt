package com.zalviren.carbon.model.entity

/**
 * Common marker interface for lobby block items.
 */
interface LobbyBlockChildItem
