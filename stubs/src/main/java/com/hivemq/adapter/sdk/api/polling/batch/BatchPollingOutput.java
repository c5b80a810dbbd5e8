/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.polling.batch;

import com.hivemq.adapter.sdk.api.datapoint.DataPointListBuilder;

public interface BatchPollingOutput {
    DataPointListBuilder dataPointListPublisher();
    void fail(String errorMessage);
    void fail(Throwable t, String errorMessage);
}
