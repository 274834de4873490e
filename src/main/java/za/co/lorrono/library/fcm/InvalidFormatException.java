/*
 * Checked exception for a message that fails validation; its text is "Invalid Format: " followed
 * by the given detail.
 */
package za.co.lorrono.library.fcm;

public class InvalidFormatException extends Exception
{
    public InvalidFormatException(String field)
    {
        super("Invalid Format: " + field);
    }
}
