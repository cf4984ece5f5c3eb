/*
 * Keeps a properties file's key-value pairs in memory: construction creates the file and parent
 * directories if missing, then loads it; reads and writes touch only memory until saveConfig
 * rewrites the file.
 */
package com.vallavik.translate.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class TranslatorConfig {
	
	private final Properties properties;
	private final File configFile;
	
	public TranslatorConfig(String configurationFilePath) throws IOException {
		configFile = new File(configurationFilePath);
		File parentDir = configFile.getParentFile();
		// getParentFile is null for a bare file name.
		if (parentDir != null) parentDir.mkdirs();
		// An empty file lets the load below succeed on first run.
		configFile.createNewFile();
		properties = new Properties();
		try (FileInputStream configFileIS = new FileInputStream(configurationFilePath)) {
			properties.load(configFileIS);
		}
	}
	
	public String getConfigString(String key) {
		return properties.getProperty(key);
	}
	
	public String getConfigString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}
	
	public void setDefaults(String key, String value) {
		// Values already loaded win; only absent keys take the default.
		if (this.properties.getProperty(key) != null) return;
		properties.setProperty(key, value);
	}
	
	public void setConfigString(String key, String value) {
		properties.setProperty(key, value);
	}
	
	public void saveConfig() throws IOException {
		try (OutputStream outputStream = new FileOutputStream(configFile)) {
			properties.store(outputStream, "Properties");
		}
	}

}
