/*
 * Checked exception for a push message missing fields its type requires.
 */
package com.lorreza.fcm;

public class InvalidFormatException extends Exception {
    public InvalidFormatException(String message) {
        super("Invalid Format: " + message);
    }
}
