/*
 * Declares an empty class with no fields, whose instances carry no state beyond their type.
 */
package africa.roam.horizontal.network;

public class NetworkConnected {

    public NetworkConnected() {
    }
}
