package ja.KN.Config;

import ja.KN.Lumberjack;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataConfig {

    // one data.yml for all instances, so what the command sets the tree handler reads at once
    private static FileConfiguration config;
    private final File file;

    public DataConfig(Lumberjack plugin) {
        file = new File(plugin.getDataFolder(), "data.yml");
        // Each new instance reloads the shared config from disk, so changes another instance has
        // not yet saved are lost.
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
