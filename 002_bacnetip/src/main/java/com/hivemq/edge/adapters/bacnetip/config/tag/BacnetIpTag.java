/*
 * Bound from JSON and marked required, with no initializers.
 */
package com.hivemq.edge.adapters.bacnetip.config.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hivemq.adapter.sdk.api.annotations.ModuleConfigField;
import com.hivemq.adapter.sdk.api.tag.Tag;

import org.jetbrains.annotations.NotNull;

/// A tag: its name and the remote property it reads.
public class BacnetIpTag implements Tag {

    /**
     * Stays null unless the JSON sets it.
     */
    @JsonProperty("name")
    @ModuleConfigField(title = "Name", required = true)
    private @NotNull String name;

    /**
     * The definition decides which remote property the tag reads.
     */
    @JsonProperty("definition")
    @ModuleConfigField(title = "Definition", required = true)
    private @NotNull BacnetTagDefinition definition;

    @Override
    public @NotNull String getName() {
        return name;
    }

    @Override
    public @NotNull BacnetTagDefinition getDefinition() {
        return definition;
    }
}
