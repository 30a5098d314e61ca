/*
 * Suspends on the holder's source to fetch topics and returns the result typed as Any.
 */
package app.topics.flow

import app.topics.TopicsRequestParams

internal suspend fun TopicsHolder.invokeFetch(request: TopicsRequestParams): Any {
    return source.fetch(request)
}
