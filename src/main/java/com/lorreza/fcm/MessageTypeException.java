/*
 * Checked exception whose text names an unrecognized message type.
 */
package com.lorreza.fcm;

public class MessageTypeException extends Exception {
    public MessageTypeException(String type) {
        super("Unknown message type: " + type);
    }
}
