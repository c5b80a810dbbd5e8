/*
 * Checks that RXTXHack.closeRxtxPort releases the file descriptor an RXTXPort opens on a
 * pseudo-terminal. A Python child process holds the terminal open. Descriptors are counted through
 * /proc/self/fd, so the test needs a Linux-style /proc.
 */
package org.ixrotor.bacnet4j.util;

import static org.junit.Assert.assertEquals;

import gnu.io.RXTXPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Test;

public class RXTXHackTest {
    /**
     * How many of this process's file descriptors are open on the file.
     */
    private static long openDescriptors(String file) throws IOException {
        // Each entry is a symbolic link to what the descriptor is open on. An entry that cannot be
        // read, for example one closed after the listing, counts as no match.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().equals(file);
                }
                catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void closesThePort() throws Exception {
        // A pseudo-terminal that a child process holds open until its input ends.
        Process holder = new ProcessBuilder("python3", "-c",
                "import os, pty, sys; m, s = pty.openpty(); print(os.ttyname(s), flush=True); sys.stdin.read()")
                .start();
        try {
            // The child prints the slave terminal's path on its first line before it blocks
            // reading stdin.
            String tty = new BufferedReader(new InputStreamReader(holder.getInputStream())).readLine();
            RXTXPort port = new RXTXPort(tty);
            // Only the port's own descriptor is open on the terminal before the close.
            assertEquals(1, openDescriptors(tty));

            RXTXHack.closeRxtxPort(port);
            assertEquals(0, openDescriptors(tty));
        }
        finally {
            // Closing the child's stdin ends its read, so it exits and waitFor returns, even when
            // an assertion failed.
            holder.getOutputStream().close();
            holder.waitFor();
        }
    }
}
