/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j;

import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.ServicesSupported;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.serotonin.bacnet4j.type.enumerated.Segmentation;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;

/**
 * A device on the network, as its I-Am and the properties read from it tell it.
 */
public class RemoteDevice {
    private final int instanceNumber;
    private final Address address;
    private Segmentation segmentationSupported = Segmentation.noSegmentation;
    private int vendorIdentifier;
    private String name;
    private String vendorName;
    private String modelName;
    private ServicesSupported servicesSupported;

    public RemoteDevice(int instanceNumber, Address address) {
        this.instanceNumber = instanceNumber;
        this.address = address;
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    public Address getAddress() {
        return address;
    }

    public ObjectIdentifier getObjectIdentifier() {
        return new ObjectIdentifier(ObjectType.device, instanceNumber);
    }

    public Segmentation getSegmentationSupported() {
        return segmentationSupported;
    }

    public void setSegmentationSupported(Segmentation segmentationSupported) {
        this.segmentationSupported = segmentationSupported;
    }

    public int getVendorIdentifier() {
        return vendorIdentifier;
    }

    public void setVendorIdentifier(int vendorIdentifier) {
        this.vendorIdentifier = vendorIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Null until the device's protocol services supported are read.
     */
    public ServicesSupported getServicesSupported() {
        return servicesSupported;
    }

    public void setServicesSupported(ServicesSupported servicesSupported) {
        this.servicesSupported = servicesSupported;
    }

    @Override
    public String toString() {
        return "RemoteDevice(instanceNumber=" + instanceNumber + ", address=" + address + ")";
    }
}
