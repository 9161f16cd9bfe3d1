/*
 * Loads a properties resource from the class path, returning null instead of throwing when the
 * resource is absent or reading fails.
 */
package com.talmetec.stat.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesLoader {
    private PropertiesLoader() {
    }

    public static Properties getProperties(String fileName) {
        try (InputStream in = PropertiesLoader.class.getClassLoader().getResourceAsStream(fileName)) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            // Properties.load(InputStream) reads the bytes as ISO 8859-1; try-with-resources
            // closes the stream on every path.
            properties.load(in);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }
}
