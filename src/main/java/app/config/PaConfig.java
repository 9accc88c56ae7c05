/*
 * Result of PaConfigParser: whether pa_enable was 1, whether the stored frequency changed, and the
 * frequency.
 */
package app.config;

public class PaConfig {

    public boolean enabled;
    public boolean frequencyChanged;
    public int frequency;

    public PaConfig(boolean enabled, boolean frequencyChanged, int frequency) {
        this.enabled = enabled;
        this.frequencyChanged = frequencyChanged;
        this.frequency = frequency;
    }
}
