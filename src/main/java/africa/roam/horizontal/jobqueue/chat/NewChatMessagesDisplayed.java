/*
 * An empty class with no state, so only its type carries meaning.
 */
package africa.roam.horizontal.jobqueue.chat;

public class NewChatMessagesDisplayed {}
