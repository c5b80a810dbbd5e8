/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.transport;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.ServiceFuture;
import com.serotonin.bacnet4j.exception.AbortAPDUException;
import com.serotonin.bacnet4j.exception.BACnetErrorException;
import com.serotonin.bacnet4j.exception.BACnetException;
import com.serotonin.bacnet4j.exception.BACnetTimeoutException;
import com.serotonin.bacnet4j.exception.ErrorAPDUException;
import com.serotonin.bacnet4j.exception.RejectAPDUException;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.service.acknowledgement.AcknowledgementService;
import com.serotonin.bacnet4j.service.confirmed.ConfirmedRequestService;
import com.serotonin.bacnet4j.service.unconfirmed.UnconfirmedRequestService;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.enumerated.AbortReason;
import com.serotonin.bacnet4j.type.enumerated.RejectReason;
import com.serotonin.bacnet4j.type.error.BaseError;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.util.sero.ThreadUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.ixrotor.bacnet4j.util.ByteQueue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The network and application layers: NPDUs without routing, and APDUs without segmentation. A
 * confirmed request gets an invoke id and waits for its answer up to the timeout. Requests that
 * arrive are handled one after the other on a thread of their own, so a listener may send requests
 * and wait for their answers.
 */
public class Transport {
    private static final Logger LOG = LoggerFactory.getLogger(Transport.class);
    public static final int DEFAULT_TIMEOUT = 3000;

    private static final int CONFIRMED_REQUEST = 0, UNCONFIRMED_REQUEST = 1, SIMPLE_ACK = 2, COMPLEX_ACK = 3,
            ERROR = 5, REJECT = 6, ABORT = 7;
    /**
     * Max segments unspecified, max APDU 1476 bytes.
     */
    private static final int MAX_APDU = 0x05;

    private final IpNetwork network;
    private final Map<Integer, CompletableFuture<AcknowledgementService>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextInvokeId = new AtomicInteger();
    private LocalDevice localDevice;
    private ExecutorService executor;
    /**
     * The timeout is fixed at DEFAULT_TIMEOUT and each confirmed request is sent only once in this
     * stub, unlike BACnet4J, whose transport lets the timeout and the number of retries be set and
     * resends a request that gets no answer in time.
     */
    private final int timeout = DEFAULT_TIMEOUT;

    public Transport(IpNetwork network) {
        this.network = network;
    }

    public IpNetwork getNetwork() {
        return network;
    }

    public void setLocalDevice(LocalDevice localDevice) {
        this.localDevice = localDevice;
    }

    public int getTimeout() {
        return timeout;
    }

    public void initialize() throws IOException {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "BACnet device " + localDevice.getInstanceNumber());
            t.setDaemon(true);
            return t;
        });
        try {
            network.initialize(this);
        }
        catch (IOException e) {
            terminate();
            throw e;
        }
    }

    public void terminate() {
        network.terminate();
        if (executor != null)
            executor.shutdownNow();
        for (CompletableFuture<AcknowledgementService> f : pending.values())
            f.completeExceptionally(new BACnetException("The transport was terminated"));
    }

    public ServiceFuture send(Address to, ConfirmedRequestService request) {
        CompletableFuture<AcknowledgementService> future = new CompletableFuture<>();
        int invokeId;
        do
            invokeId = nextInvokeId.getAndIncrement() & 0xff;
        while (pending.putIfAbsent(invokeId, future) != null);
        ByteQueue queue = npdu(true);
        queue.push(CONFIRMED_REQUEST << 4);
        queue.push(MAX_APDU);
        queue.push(invokeId);
        queue.push(request.getChoiceId());
        request.write(queue);
        try {
            network.sendPacket(to, queue);
        }
        catch (IOException e) {
            future.completeExceptionally(new BACnetException("Cannot send to " + to, e));
        }
        int id = invokeId;
        return () -> await(id, future);
    }

    private AcknowledgementService await(int invokeId, CompletableFuture<AcknowledgementService> future)
            throws BACnetException {
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        }
        catch (TimeoutException e) {
            throw new BACnetTimeoutException("No answer within " + timeout + " ms");
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ThreadUtils.UncheckedInterruptedException(e);
        }
        catch (ExecutionException e) {
            if (e.getCause() instanceof BACnetException)
                throw (BACnetException) e.getCause();
            throw new BACnetException(e.getCause());
        }
        finally {
            pending.remove(invokeId, future);
        }
    }

    public void sendUnconfirmed(Address to, UnconfirmedRequestService request) throws BACnetException {
        try {
            network.sendPacket(to, unconfirmed(request));
        }
        catch (IOException e) {
            throw new BACnetException("Cannot send to " + to, e);
        }
    }

    /**
     * Sends to the network's broadcast address at the given port.
     */
    public void sendBroadcast(int port, UnconfirmedRequestService request) throws BACnetException {
        try {
            network.sendBroadcast(port, unconfirmed(request));
        }
        catch (IOException e) {
            throw new BACnetException("Cannot broadcast to port " + port, e);
        }
    }

    private static ByteQueue npdu(boolean expectingReply) {
        ByteQueue queue = new ByteQueue();
        queue.push(1);
        queue.push(expectingReply ? 0x04 : 0);
        return queue;
    }

    private static ByteQueue unconfirmed(UnconfirmedRequestService request) {
        ByteQueue queue = npdu(false);
        queue.push(UNCONFIRMED_REQUEST << 4);
        queue.push(request.getChoiceId());
        request.write(queue);
        return queue;
    }

    /**
     * An NPDU that arrived from the address.
     */
    public void incoming(Address from, ByteQueue queue) {
        try {
            if (queue.popU1B() != 1)
                return;
            int control = queue.popU1B();
            if ((control & 0x20) != 0) {
                queue.popU2B();
                queue.pop(queue.popU1B());
            }
            if ((control & 0x08) != 0) {
                int sourceNetwork = queue.popU2B();
                byte[] sourceAddress = new byte[queue.popU1B()];
                queue.pop(sourceAddress);
                from = new Address(sourceNetwork, new OctetString(sourceAddress));
            }
            if ((control & 0x20) != 0)
                queue.pop();
            if ((control & 0x80) != 0)
                return;
            int type = (queue.peek(0) & 0xff) >> 4;
            Address source = from;
            if (type == CONFIRMED_REQUEST || type == UNCONFIRMED_REQUEST)
                executor.execute(() -> handleRequest(source, queue));
            else
                handleAnswer(type, queue);
        }
        catch (RuntimeException e) {
            LOG.warn("Dropped a malformed packet from {}", from, e);
        }
    }

    private void handleAnswer(int type, ByteQueue queue) {
        int first = queue.popU1B();
        CompletableFuture<AcknowledgementService> future = pending.get(queue.popU1B());
        if (future == null)
            return;
        try {
            if (type == SIMPLE_ACK)
                future.complete(null);
            else if (type == COMPLEX_ACK && (first & 0x08) != 0)
                future.completeExceptionally(new BACnetException("Segmented answers are not supported"));
            else if (type == COMPLEX_ACK)
                future.complete(AcknowledgementService.createAcknowledgementService(queue.pop(), queue));
            else if (type == ERROR)
                future.completeExceptionally(new ErrorAPDUException(BaseError.createBaseError(queue).getError()));
            else if (type == REJECT)
                future.completeExceptionally(new RejectAPDUException(new RejectReason(queue.popU1B())));
            else if (type == ABORT)
                future.completeExceptionally(new AbortAPDUException(new AbortReason(queue.popU1B())));
        }
        catch (BACnetException | RuntimeException e) {
            future.completeExceptionally(e);
        }
    }

    private void handleRequest(Address from, ByteQueue queue) {
        int first = queue.popU1B();
        if (first >> 4 == UNCONFIRMED_REQUEST) {
            byte choice = queue.pop();
            try {
                UnconfirmedRequestService request = UnconfirmedRequestService
                        .createUnconfirmedRequestService(localDevice.getServicesSupported(), choice, queue);
                if (request != null)
                    request.handle(localDevice, from, null);
            }
            catch (BACnetException | RuntimeException e) {
                LOG.warn("Unconfirmed request {} from {} failed", choice & 0xff, from, e);
            }
            return;
        }
        queue.pop();
        int invokeId = queue.popU1B();
        ByteQueue answer = npdu(false);
        // A segmented confirmed request is answered with an abort for segmentation not supported
        // in this stub, whereas BACnet4J reassembles the segments and handles the request.
        if ((first & 0x08) != 0) {
            answer.push(ABORT << 4 | 1);
            answer.push(invokeId);
            answer.push(AbortReason.segmentationNotSupported.intValue());
        }
        else {
            byte choice = queue.pop();
            try {
                AcknowledgementService ack = ConfirmedRequestService.createConfirmedRequestService(choice, queue)
                        .handle(localDevice, from);
                answer.push((ack == null ? SIMPLE_ACK : COMPLEX_ACK) << 4);
                answer.push(invokeId);
                answer.push(choice);
                if (ack != null)
                    ack.write(answer);
            }
            catch (BACnetErrorException e) {
                answer = npdu(false);
                answer.push(ERROR << 4);
                answer.push(invokeId);
                new BaseError(choice, e.getError()).write(answer);
            }
            catch (BACnetException | RuntimeException e) {
                answer = npdu(false);
                answer.push(REJECT << 4);
                answer.push(invokeId);
                answer.push(e instanceof RejectAPDUException ? ((RejectAPDUException) e).getRejectReason().intValue()
                        : RejectReason.other.intValue());
                LOG.debug("Rejected request {} from {}", choice & 0xff, from, e);
            }
        }
        try {
            network.sendPacket(from, answer);
        }
        catch (IOException e) {
            LOG.warn("Cannot answer {}", from, e);
        }
    }
}
