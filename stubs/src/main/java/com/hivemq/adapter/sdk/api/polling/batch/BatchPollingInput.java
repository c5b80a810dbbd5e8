/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.polling.batch;

public interface BatchPollingInput {
}
