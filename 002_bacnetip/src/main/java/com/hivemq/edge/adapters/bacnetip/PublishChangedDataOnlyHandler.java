package com.hivemq.edge.adapters.bacnetip;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class PublishChangedDataOnlyHandler {

    private final @NotNull Map<String, Object> lastValues = new ConcurrentHashMap<>();

    /** True, and the value is remembered, when it differs from the name's last value. */
    public boolean replaceIfValueIsNew(final @NotNull String name, final @NotNull Object value) {
        return !value.equals(lastValues.put(name, value));
    }
}
