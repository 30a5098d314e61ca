// Stand-in for androidx.privacysandbox.ads.adservices.topics.TopicsManager (the app calls it
// app.util2.TopicsSource): fetch = getTopics.
package app.util2

import app.topics.TopicsRequestParams
import app.topics.TopicsResult

abstract class TopicsSource {
    abstract suspend fun fetch(request: TopicsRequestParams): TopicsResult
}
