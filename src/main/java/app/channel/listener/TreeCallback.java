package app.channel.listener;

/**
 * Marks a host that receives the selections of a group tree; the tree keeps it and hands it on.
 */
public interface TreeCallback {
}
