/*
 * Lets implementing types expose a string label through getLabel.
 */
package unnamed;

public interface Labeled {

    String getLabel();
}
