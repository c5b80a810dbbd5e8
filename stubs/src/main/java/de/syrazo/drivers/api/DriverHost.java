/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api;

import de.syrazo.drivers.api.storage.DataPointConfigurationStorage;
import de.syrazo.drivers.bacnet.BACnetDriver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs the BACnet driver on the configuration file named by the argument, writes each input line
 * "group/point value", and stops at end of input.
 */
public class DriverHost {
    public static void main(String[] args) throws Exception {
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4);
        BACnetDriver driver = new BACnetDriver();
        driver.initialize();
        driver.start(new SYRAZODriverManagement(scheduler, new DataPointConfigurationStorage(Path.of(args[0]))));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("[/ ]", 3);
            DataPoint point = words.length < 3 ? null : driver.getDataPoint(words[0], words[1]);
            try {
                if (point == null)
                    System.out.println("No data point or no value: " + line);
                else
                    point.write(words[2]);
            }
            catch (Exception e) {
                System.out.println("Write failed: " + e);
            }
        }
        driver.stop();
        driver.cleanUp();
        scheduler.shutdownNow();
    }
}
