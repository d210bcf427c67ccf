/*
 * Names the two YAML files; getConfigName gives the base name without the .yml suffix.
 */
package me.pelvotor.pets.config;

public enum ConfigType {

    CONFIG("config"),
    STORAGE("storage");

    private final String config;

    ConfigType(String config) {
        this.config = config;
    }

    public String getConfigName() {
        return config;
    }
}
