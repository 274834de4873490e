/*
 * Checked exception for an unrecognised message type; its text ends with the given type.
 */
package za.co.lorrono.library.fcm;

public class MessageTypeException extends Exception
{
    public MessageTypeException(String type)
    {
        super("Unknown message type: " + type);
    }
}
