/* Stand-in for a BACnet device: starts a LoopDevice until end of input; see README. */
package com.renretec.linkserver.plugin.device.bacnet;

import java.io.IOException;

public class LoopDeviceLauncher {
    /**
     * Arguments: address, port, device instance.
     */
    public static void main(String[] args) throws IOException {
        LoopDevice device = new LoopDevice(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("Device " + args[2] + " listens at " + args[0] + ":" + args[1] + "; end the input to stop it.");
        while (System.in.read() != -1)
            ;
        device.doTerminate();
    }
}
