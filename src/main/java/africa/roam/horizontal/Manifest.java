/*
 * Holds one permission name as a string constant, grouped under a nested permission class.
 */
package africa.roam.horizontal;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.example.marketplace.permission.C2D_MESSAGE";

    }

}
