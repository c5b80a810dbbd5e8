package com.hivemq.edge.adapters.bacnetip;

import com.hivemq.edge.adapters.bacnetip.config.tag.BacnetIpTag;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;

/** The client the adapter reads its tags through; a value is empty when it can't be read. */
public interface IBacnetipClient {

    boolean isConnected();
    @NotNull CompletableFuture<Void> connect();
    @NotNull CompletableFuture<Void> disconnect();
    @NotNull Optional<Object> getValue(@NotNull BacnetIpTag tag);
}
