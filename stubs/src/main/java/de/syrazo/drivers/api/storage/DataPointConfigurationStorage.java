/* Stand-in for the driver host: see README. */
package de.syrazo.drivers.api.storage;

import de.syrazo.drivers.api.DataPointConfiguration;
import de.syrazo.drivers.api.DataPointGroupIdentifier;
import de.syrazo.drivers.api.DataPointIdentifier;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A text file, one data point a line: group/name key=value ...; add appends.
 */
public class DataPointConfigurationStorage {
    private final Path file;

    public DataPointConfigurationStorage(Path file) {
        this.file = file;
    }

    public List<DataPointConfiguration> load() throws DataPointConfigurationStorageException {
        List<DataPointConfiguration> list = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file)) {
                if (line.isBlank())
                    continue;
                String[] words = line.trim().split("[ =]+");
                String[] id = words[0].split("/", 2);
                Map<String, String> values = new LinkedHashMap<>();
                for (int i = 1; i < words.length; i += 2)
                    values.put(words[i], words[i + 1]);
                list.add(new DataPointConfiguration(
                        new DataPointIdentifier(new DataPointGroupIdentifier(id[0]), id[1]), values));
            }
        }
        catch (IOException e) {
            throw new DataPointConfigurationStorageException(e);
        }
        return list;
    }

    public synchronized void add(DataPointConfiguration configuration) throws DataPointConfigurationStorageException {
        try {
            Files.writeString(file, configuration + "\n", StandardOpenOption.APPEND);
        }
        catch (IOException e) {
            throw new DataPointConfigurationStorageException(e);
        }
    }
}
