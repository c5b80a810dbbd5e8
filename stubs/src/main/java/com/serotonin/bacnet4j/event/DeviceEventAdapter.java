/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.event;

/**
 * A listener to extend where only some events matter.
 */
public class DeviceEventAdapter implements DeviceEventListener {
}
