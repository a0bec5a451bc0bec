package app.event;

/**
 * The login event; the login screen keeps one.
 */
public class LoginEvent {
}
