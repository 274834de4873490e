package africa.roam.horizontal.jobqueue.messages;

/**
 * Event fired when a new message is received.
 */
public class MessageReceived {}
