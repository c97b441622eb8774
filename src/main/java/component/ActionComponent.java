package component;

/**
 * A component whose single action a click can trigger.
 */
public interface ActionComponent {
    void performAction();
}
