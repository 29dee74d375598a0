/*
 * Holds an injected Apollo GraphQL client as a private constructor property.
 */
package com.zalviren.carbon.provider.network.service

import com.apollographql.apollo.ApolloClient

class AnnouncementGraphQlService(
    private val apolloClient: ApolloClient
)
