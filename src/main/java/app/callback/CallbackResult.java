package app.callback;

/**
 * What PayMethodDialog's result callback receives. Nothing builds one yet: the dialog is always
 * given a null result callback.
 */
public final class CallbackResult {
}
