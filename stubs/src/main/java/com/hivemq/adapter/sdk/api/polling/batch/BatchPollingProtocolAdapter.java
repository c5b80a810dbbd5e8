/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.polling.batch;

import com.hivemq.adapter.sdk.api.ProtocolAdapter;

public interface BatchPollingProtocolAdapter extends ProtocolAdapter {
    void poll(BatchPollingInput pollingInput, BatchPollingOutput pollingOutput);
    int getPollingIntervalMillis();
    int getMaxPollingErrorsBeforeRemoval();
}
