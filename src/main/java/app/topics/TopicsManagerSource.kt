/*
 * Turns the callback-based TopicsManager.getTopics call into a suspending fetch. The overridable
 * buildRequest turns the params into a GetTopicsRequest. The coroutine then suspends until
 * ResumingOutcomeReceiver resumes it with the response. Each returned topic is copied into a
 * TopicItem inside one TopicsResult.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.outcome.ResumingOutcomeReceiver
import app.util2.TopicsSource
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsManagerSource(
    private val topicsManager: TopicsManager,
) : TopicsSource() {

    override suspend fun fetch(request: TopicsRequestParams): TopicsResult {
        // Runnable::run as the executor runs the callback on whatever thread delivers it, with no
        // extra hop.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                buildRequest(request),
                Runnable::run,
                ResumingOutcomeReceiver(continuation)
            )
        }
        return TopicsResult(
            response.topics.map {
                TopicItem(
                    topicId = it.topicId,
                    version = it.taxonomyVersion,
                    modelVersion = it.modelVersion
                )
            }
        )
    }

    /**
     * The default request carries only the SDK name; subclasses override this to set more fields.
     */
    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest =
        GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
}
