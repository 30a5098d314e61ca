// Stand-ins for androidx.privacysandbox.ads.adservices.topics' value types (the app calls them
// app.topics.TopicsRequestParams = GetTopicsRequest, TopicsResult = GetTopicsResponse,
// TopicItem = Topic).
package app.topics

class TopicsRequestParams(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false,
)

class TopicsResult(val topics: List<TopicItem>)

class TopicItem(val topicId: Int, val version: Long, val modelVersion: Long)
