/*
 * Plain data holder for a pre-made option: a display label and an enabled flag.
 */
package app.premade.model;

public class PreMadeOption {
    public String label;
    public boolean enabled;
}
