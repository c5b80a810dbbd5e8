// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.device;

public class DisconnectionException extends Exception {
}
