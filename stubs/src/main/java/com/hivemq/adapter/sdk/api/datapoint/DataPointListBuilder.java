/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.datapoint;

import com.hivemq.adapter.sdk.api.tag.Tag;

public interface DataPointListBuilder {
    DataPointBuilder<DataPointListBuilder> addDataPoint(Tag tag);
    void publish();
}
