/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.service;

import com.serotonin.bacnet4j.type.constructed.BaseType;

/**
 * A service request or acknowledgement: its body, and the service choice that names it.
 */
public abstract class Service extends BaseType {
    public abstract byte getChoiceId();
}
