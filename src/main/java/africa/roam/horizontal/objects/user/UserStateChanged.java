/*
 * Declares an empty class with no fields or methods.
 */
package africa.roam.horizontal.objects.user;

public class UserStateChanged {
}
