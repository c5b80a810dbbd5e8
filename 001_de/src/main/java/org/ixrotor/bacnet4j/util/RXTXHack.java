/*
 * Static helper that closes an RXTX serial port; never instantiated.
 */
package org.ixrotor.bacnet4j.util;

import gnu.io.RXTXPort;

public class RXTXHack {
	private RXTXHack() {}
	
	public static void closeRxtxPort(RXTXPort port) {
		port.close();
	}
}
