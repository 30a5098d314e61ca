// Stand-in for androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures' holder of
// its TopicsManager (the app calls it app.topics.flow.TopicsHolder).
package app.topics.flow

import app.util2.TopicsSource

class TopicsHolder(val source: TopicsSource)
