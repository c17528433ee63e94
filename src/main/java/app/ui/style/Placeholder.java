/*
 * Has an empty body; it only implements w.a.a.b and adds no members.
 */
package app.ui.style;

public class Placeholder implements w.a.a.b {
}
