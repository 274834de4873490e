/*
 * Carries one ChatMessage as an event payload; the constructor sets the message once and the class
 * only reads it afterwards.
 */
package africa.roam.horizontal.jobqueue.chat;

import africa.roam.horizontal.objects.chats.ChatMessage;

public class ChatNotificationReceived {
   private ChatMessage message;

    public ChatNotificationReceived(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
