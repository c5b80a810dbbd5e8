/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.datapoint;

public interface DataPointBuilder<T> {
    T value(boolean value);
    T value(int value);
    T value(long value);
    T value(float value);
    T value(double value);
    T value(String value);
}
